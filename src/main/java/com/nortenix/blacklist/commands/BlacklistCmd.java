/*
 * Handles the blacklist command by dispatching on the first argument to list, remove, reset or
 * add, each gated by its own permission node and an argument count. No arguments, or any form that
 * matches none of them, sends the help lines from the config. Every branch works through
 * BlacklistAPI on the plugin's shared MySQL connection. The add branch also broadcasts the
 * configured announcement and kicks the target if online. A missing permission or the help path
 * returns false, and a handled command returns true.
 */
package com.nortenix.blacklist.commands;

import com.nortenix.blacklist.Main;
import com.nortenix.blacklist.api.BlacklistAPI;
import com.nortenix.blacklist.util.Messages;

import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.kcpdev.framework.commands.ICommand;

public class BlacklistCmd implements ICommand {

	private Main plugin = Main.getInstance();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (args.length == 0) {
			sendHelpMessage(sender);
			return false;
		}

		// The exact length check means "list extra" matches no branch and falls through to the
		// help at the end.
		if (args[0].equalsIgnoreCase("list") && args.length == 1) {
			if (!sender.hasPermission("blacklist.list")) {
				Messages.NoPermission.msg(sender);
				return false;
			}

			// The map is keyed by name, so rows that share a name show as one line.
			Map<String, String> map = BlacklistAPI.getAllData();
			if (map.isEmpty()) {
				Messages.ListEmpty.msg(sender);
				return true;
			}
			Messages.ListHeader.msg(sender);
			Messages.ListSpacer1.msg(sender);

			// The template is read once, and its placeholders are filled for each row.
			String msg = Messages.ListFiller.toString();
			for (String s : map.keySet()) {
				// For a row Steve with reason griefing, both placeholders in the same template are
				// replaced before the line is sent.
				String s2 = msg.replace("{playername}", s);
				s2 = s2.replace("{reason}", map.get(s));
				sender.sendMessage(s2);
			}

			Messages.ListSpacer2.msg(sender);
			Messages.ListFooter.msg(sender);

			return true;
		}

		// The row is deleted by the UUID or name of the looked-up player. The confirmation is sent
		// whether or not a row existed.
		if (args[0].equalsIgnoreCase("remove") && args.length == 2) {
			if (!sender.hasPermission("blacklist.remove")) {
				Messages.NoPermission.msg(sender);
				return false;
			}

			String player = args[1];
			// The name is resolved to an OfflinePlayer so BlacklistAPI can match on its UUID and
			// its name.
			OfflinePlayer op = Bukkit.getOfflinePlayer(player);

			String msg = Messages.Removed.toString();
			BlacklistAPI api = new BlacklistAPI(op);
			api.removePlayer();
			// The reply shows the name as typed, not the name stored on the looked-up player.
			msg = msg.replace("{playername}", player);

			sender.sendMessage(msg);
			return true;
		}

		if (args[0].equalsIgnoreCase("reset") && args.length == 1) {
			if (!sender.hasPermission("blacklist.reset")) {
				Messages.NoPermission.msg(sender);
				return false;
			}

			// Each stored name is looked up and removed in turn; removal also matches on Name, so
			// rows the map merged under one name are deleted too.
			Map<String, String> map = BlacklistAPI.getAllData();
			for (String s : map.keySet()) {
				OfflinePlayer p = Bukkit.getOfflinePlayer(s);
				BlacklistAPI api = new BlacklistAPI(p);
				System.out.println(s + " - " + map.get(s));
				api.removePlayer();
			}

			Messages.Reset.msg(sender);
			return true;
		}

		if (args[0].equalsIgnoreCase("add") && args.length >= 3) {
			if (!sender.hasPermission("blacklist.add")) {
				Messages.NoPermission.msg(sender);
				return false;
			}

			String player = args[1];
			OfflinePlayer op = Bukkit.getOfflinePlayer(player);

			String reason = "";
			int length = args.length;
			// For args add Steve &cgrief spam, i 0 and 1 are skipped, i 2 adds the
			// colour-translated word plus a space, and i 3 adds spam with no trailing space.
			for (int i = 0; i < length; i++) {
				if (i >= 2) {
					reason += ChatColor.translateAlternateColorCodes('&', args[i]);
					if (i != length - 1) {
						reason += " ";
					}
				}
			}

			// A false result means the player is already listed. Other failures are thrown.
			if (BlacklistAPI.addPlayer(op, reason)) {

				// Placeholders in each configured line are replaced first, then its & colour codes
				// are translated before the broadcast.
				List<String> list = plugin.getConfig().getStringList("Messages.AddedToBlacklist");

				for (String s : list) {
					if(s.contains("{playername}")) {
						s = s.replace("{playername}", op.getName());
					}
					if(s.contains("{reason}")) {
						s = s.replace("{reason}", reason);
					}
					if(s.contains("{blacklister}")) {
						s = s.replace("{blacklister}", sender.getName());
					}
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', s));
				}
				
				// Kick the player if the player is online.

				if (op.isOnline()) {
					// The player is fetched by UUID because op is only an OfflinePlayer, and the
					// kick text comes from the BlacklistKick message.
					Player p = Bukkit.getPlayer(op.getUniqueId());
					p.kickPlayer(Messages.BlacklistKick.toString());
				}
				
				
				return true;
			}

			Messages.AlreadyContains.msg(sender);
			return true;
		}

		sendHelpMessage(sender);
		return false;
	}

	private void sendHelpMessage(CommandSender sender) {
		// The help comes from the list default registered in ConfigYML, sent line by line with &
		// codes translated.
		List<String> helpMessages = plugin.getConfig().getStringList("Messages.Help");

		for (String s : helpMessages) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
		}
	}

}
