// Stand-in for the Bukkit API's plug-in command: hands what is typed to its executor and
// tells the sender when the executor fails.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Unlike Bukkit, this sends no usage text on false and checks no permission.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		try {
			return executor.onCommand(sender, this, label, args);
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("The command failed with an error; see the console.");
			return false;
		}
	}
}
