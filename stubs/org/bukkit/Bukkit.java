// Stand-in for the Bukkit API's server: its plug-in manager and the players online now.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	public static final Map<UUID, Player> onlinePlayers = new HashMap<>();
	private static final PluginManager pluginManager = new PluginManager();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		Player player = new Player(name);
		// The UUID here comes from the name alone, whereas an online-mode Bukkit server looks
		// names up.
		return onlinePlayers.getOrDefault(player.getUniqueId(), player);
	}

	public static Player getPlayer(UUID uuid) {
		return onlinePlayers.get(uuid);
	}

	public static void broadcastMessage(String message) {
		System.out.println(message);
		for (Player player : onlinePlayers.values()) {
			player.sendMessage(message);
		}
	}
}
