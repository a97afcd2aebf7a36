// Stand-in for the framework's command interface: a command executor.
package org.kcpdev.framework.commands;

import org.bukkit.command.CommandExecutor;

public interface ICommand extends CommandExecutor {
}
