// Stand-in for the Spigot 1.8.8 API: whoever types a command. What it is sent goes to standard output.
package org.bukkit.command;

public class CommandSender {
    private final String name;
    private boolean op;

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }

    /** No permission is declared in plugin.yml, and an undeclared node is granted to an op only. */
    public boolean hasPermission(String name) {
        // Ignores the node; Bukkit checks it.
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }
}
