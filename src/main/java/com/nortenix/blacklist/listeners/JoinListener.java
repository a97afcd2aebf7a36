/*
 * Listens for joins and kicks any player whose dashless UUID is in the list BlacklistAPI returns,
 * with the kick text resolved from the configuration at that moment.
 */
package com.nortenix.blacklist.listeners;

import com.nortenix.blacklist.api.BlacklistAPI;
import com.nortenix.blacklist.util.Messages;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

	// UUIDs are stored without their dashes, so the joining player's is compared in that form.
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (BlacklistAPI.getListOfUUIDs().contains(p.getUniqueId().toString().replace("-", ""))) {
			p.kickPlayer(Messages.BlacklistKick.toString());
		}
	}

}
