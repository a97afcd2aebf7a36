// Stand-in for the Minecraft server that hosts the plug-in: a console that loads plugin.yml, enables
// its main class and runs typed lines ("join NAME", "NAME: COMMAND", "stop", or a console command).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * main runs start before reading input, so each line that handle routes reaches an enabled
 * plug-in; start builds the main class by reflection, then hands init a "plugins/<name>" folder
 * and the command names before onEnable, and onDisable runs after "stop" or end of input.
 */
public final class ConsoleHost {
	private static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};
	private static JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			handle(line.trim());
		}
		plugin.onDisable();
	}

	@SuppressWarnings("unchecked")
	public static JavaPlugin start() throws Exception {
		Map<String, Object> description = new Yaml().load(ConsoleHost.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		Map<String, Object> commands = (Map<String, Object>) description.get("commands");
		plugin.init(new File("plugins", (String) description.get("name")), commands.keySet());
		plugin.onEnable();
		return plugin;
	}

	public static void handle(String line) throws Exception {
		if (line.startsWith("join ")) {
			Player player = new Player(line.substring(5).trim());
			Bukkit.onlinePlayers.put(player.getUniqueId(), player);
			Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
			return;
		}
		CommandSender sender = console;
		int colon = line.indexOf(": ");
		if (colon > 0) {
			sender = Bukkit.getPlayer(new Player(line.substring(0, colon)).getUniqueId());
			if (sender == null) {
				System.out.println(line.substring(0, colon) + " is not online.");
				return;
			}
			line = line.substring(colon + 2);
		}
		String[] words = line.trim().split("\\s+");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			System.out.println("Unknown command: " + words[0]);
			return;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
