// Stand-in for the Minecraft server that loads a Spigot 1.8.8 plugin. A host program is not rebuilt: this
// loads the plugin named by plugin.yml, enables it, has one player online and hands typed commands to it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender console = new CommandSender("CONSOLE", true);
    public final Player player = new Player("Steve");
    private final JavaPlugin plugin;

    /** Loads and enables the plugin, with its data folder plugins/name/ under root. */
    public Server(File root) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Collection<Player> getOnlinePlayers() {
        return Collections.singletonList(player);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * A line starting with "/" is typed in chat by the player; any other runs as the console, which also
     * has give MATERIAL [amount], enchant ENCHANTMENT level (on the held item), xp level, op and deop.
     */
    public void dispatch(String line) {
        boolean chat = line.startsWith("/");
        String[] words = (chat ? line.substring(1) : line).split(" ");
        switch (chat ? "/" : words[0]) {
            case "give":
                int amount = words.length > 2 ? Integer.parseInt(words[2]) : 1;
                player.getInventory().addItem(new ItemStack(Material.valueOf(words[1]), amount));
                return;
            case "enchant":
                player.getItemInHand().addUnsafeEnchantment(Enchantment.valueOf(words[1]), Integer.parseInt(words[2]));
                return;
            case "xp":
                // Sets the level outright, unlike the game's xp command, which adds.
                player.setLevel(Integer.parseInt(words[1]));
                return;
            case "op":
            case "deop":
                player.setOp(words[0].equals("op"));
                return;
        }
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command != null) {
            command.execute(chat ? player : console, words[0], Arrays.copyOfRange(words, 1, words.length));
        } else {
            System.out.println("Unknown command: " + words[0]);
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    /** The console: reads lines until "stop" or the end of input, then disables the plugin. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            try {
                server.dispatch(line);
            } catch (RuntimeException e) {
                System.out.println("An error occurred: " + e);
            }
        }
        server.stop();
    }
}
