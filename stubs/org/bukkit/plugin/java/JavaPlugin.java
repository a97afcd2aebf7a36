// Stand-in for the Bukkit API's plug-in base: its config.yml and its commands, set up by the host.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private File configFile;
	private FileConfiguration config;

	// Called by the host before onEnable.
	public void init(File dataFolder, Iterable<String> commandNames) {
		configFile = new File(dataFolder, "config.yml");
		for (String name : commandNames) {
			commands.put(name, new PluginCommand());
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	/**
	 * Unlike Bukkit, this takes no defaults from a config.yml packed in the jar.
	 */
	public void reloadConfig() {
		config = FileConfiguration.load(configFile);
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
