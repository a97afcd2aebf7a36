/*
 * Names each plug-in message and turns it into chat text. setFile must be given the configuration
 * before any toString or msg call, since the shared file is null until then. Placeholders such as
 * {playername} and {reason} stay in the text for callers to replace. getMessage gives only the
 * built-in default, never the configured text.
 */
package com.nortenix.blacklist.util;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * The plug-in's messages. Each is read from config.yml under Messages.<name>, with its default
 * text where the key is missing, and & colour codes are translated.
 */
public enum Messages {

	NoPermission("&cYou do not have permission to do that."),
	ListEmpty("&eThe blacklist is empty."),
	ListHeader("&6&lBlacklisted players:"),
	ListSpacer1("&8&m-----------------------------------------------------"),
	ListFiller("&e{playername} &7- &f{reason}"),
	ListSpacer2("&8&m-----------------------------------------------------"),
	ListFooter("&7Remove a player with /blacklist remove <player>."),
	Removed("&e{playername} &7was removed from the blacklist."),
	Reset("&eThe blacklist has been reset."),
	AlreadyContains("&cThat player is already on the blacklist."),
	BlacklistKick("&cYou are blacklisted from this server.");

	private static FileConfiguration file;
	private final String message;

	Messages(String message) {
		this.message = message;
	}

	public String getPath() {
		// Reset, for example, is read from Messages.Reset.
		return "Messages." + name();
	}

	public String getMessage() {
		return message;
	}

	public static void setFile(FileConfiguration config) {
		file = config;
	}

	@Override
	public String toString() {
		String text = file.getString(getPath());
		// For example, &eThe blacklist is empty. becomes §eThe blacklist is empty.
		return ChatColor.translateAlternateColorCodes('&', text == null ? message : text);
	}

	public void msg(CommandSender sender) {
		sender.sendMessage(toString());
	}

}
