/*
 * Registers defaults for each message, the help and broadcast line lists, and the database
 * settings, then writes any keys missing from the config file, reloads it, and passes the config
 * object read at the start to Messages.
 */
package com.nortenix.blacklist;

import com.nortenix.blacklist.util.Messages;

import java.util.Arrays;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigYML {

	/**
	 * Set when the class first loads, which happens inside onEnable after the instance is
	 * assigned; loading this class earlier would leave it null.
	 */
	private static Main plugin = Main.getInstance();

	public static void loadConfig() {
		FileConfiguration c = plugin.getConfig();

		for (Messages m : Messages.values()) {
			c.addDefault(m.getPath(), m.getMessage());
		}
		c.addDefault("Messages.Help", Arrays.asList(
				"&8&m-----------------------------------------------------", "&6&lCrappleBlacklist:",
						"", "&e/blacklist list &7- lists all players which are on the blacklist.",
						"&e/blacklist add <player> <reason> &7- Adds a player to the blacklist.",
						"&e/blacklist remove <player> &7- Removes a player from the blacklist.",
						"&e/blacklist reset &7- Resets and deletes the whole blacklist."));
		c.addDefault("Messages.AddedToBlacklist", Arrays.asList("", "&6&m----*--------------------------*----", "&eBlacklisted: &f{playername}",
						  "&eReason: &f{reason}", "&eBlacklisted by: &f{blacklister}", "&6&m----*--------------------------*----", ""));
		
		c.addDefault("Database.HOST", "localhost");
		c.addDefault("Database.PORT", "3306");
		c.addDefault("Database.DATABASE", "sql_bukkit");
		c.addDefault("Database.USERNAME", "root");
		c.addDefault("Database.PASSWORD", "");
		c.addDefault("Database.TABLE", "op_af_table_bro");
		
		// With copyDefaults on, saveConfig writes defaults only for absent keys, so values already
		// edited in the file are kept.
		c.options().copyDefaults(true);
		plugin.saveConfig();
		plugin.reloadConfig();
		Messages.setFile(c);
	}

}
