// Stand-in for the Bukkit API's listener marker.
package org.bukkit.event;

public interface Listener {
}
