// Stand-in for the Bukkit API's player, as on an offline-mode server: the UUID comes from the name.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player implements OfflinePlayer, CommandSender {
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOnline() {
		return Bukkit.getPlayer(getUniqueId()) != null;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	// Players hold no permissions here.
	public boolean hasPermission(String permission) {
		return false;
	}

	public void kickPlayer(String message) {
		// This only removes the player from the online map, whereas Bukkit also fires kick and
		// quit events.
		Bukkit.onlinePlayers.remove(getUniqueId());
		System.out.println(name + " was kicked: " + message);
	}
}
