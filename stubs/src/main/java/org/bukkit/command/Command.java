// Stand-in for the Spigot 1.8.8 API: a command that a sender can run.
package org.bukkit.command;

public abstract class Command {
    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
