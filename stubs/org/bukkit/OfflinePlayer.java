// Stand-in for the Bukkit API's offline player, with only the members that the plug-in calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	String getName();

	UUID getUniqueId();

	boolean isOnline();
}
