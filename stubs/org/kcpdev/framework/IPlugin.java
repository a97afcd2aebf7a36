// Stand-in for the framework's plug-in interface, with only what this plug-in calls.
package org.kcpdev.framework;

public interface IPlugin {
	void onEnable();

	void onDisable();

	void onReload();
}
