/*
 * Handles the /re command for players: with no arguments it prints a help list, "reload" rereads
 * config.yml, "cost" lists each enchantment on the held item with its configured level cost, and
 * "reverse <name>" moves one enchantment from the held item onto an enchanted book. Every lookup
 * of names, costs and message text goes through static helpers on Main, which read the config
 * through Main.plugin. The reverse path checks permission, held item, enchantments, player level,
 * a plain book and inventory room in that order. It changes nothing until all of these pass.
 */
package commands;

import me.Dorvovo.ReverseEnchants.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;

public class Re implements CommandExecutor {

    /**
     * Turns & colour codes into the section sign the client reads as formatting, so "&cNo
     * permission" becomes "§cNo permission"; every & is replaced, including one meant as plain
     * text.
     */
    public static String Format(String text) {
        return text.replaceAll("&", "§");
    }

    /**
     * Every branch returns true, so Bukkit never prints the command's usage text; unknown
     * subcommands or extra arguments reach the final return and do nothing.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only a player is handled, since the command works on a held item, experience level and
        // inventory; any other sender just gets a line on standard output.
        if (!(sender instanceof Player)) {
            System.out.println("Only players can reverse enchants!");
            return true;
        }
        Player p = (Player)sender;
        // The label is the alias typed, and only "re" itself is handled, so any other alias for
        // this command reaches the final return silently.
        if (label.equalsIgnoreCase("re")) {
            if (args.length == 0) {
                p.sendMessage(Format("&cReverse Enchants - By PluginDev_"));
                p.sendMessage(Format("&7&m---------------------------------"));
                p.sendMessage(Format("&c&l>&r&c /re cost - Check cost of item in hand"));
                p.sendMessage(Format("&c&l>&r&c /re reverse <Enchantment>"));
                p.sendMessage(Format("&c&l>&r&c /re reload - Reloads configuration file"));
                p.sendMessage(Format("&7&m---------------------------------"));
                return true;
            }
            // With one argument, "reverse" without a name gets its usage line and "reload" and
            // "cost" are handled here; any other word falls out of this block and also skips the
            // two-argument branch.
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("reverse")) {
                    p.sendMessage(Format("&cUsage: /re reverse <Enchant>"));
                    return true;
                }
                if (args[0].equalsIgnoreCase("reload")) {
                    if (!p.hasPermission("re.reload")) {
                        p.sendMessage(Format("&cNo permission."));
                        return true;
                    }
                    // Main reads the config on every lookup, so new costs and messages apply from
                    // the next command on.
                    Main.plugin.reloadConfig();
                    p.sendMessage(Format("&aConfiguration file (config.yml) successfully reloaded!"));
                    return true;
                }
                if (args[0].equalsIgnoreCase("cost")) {
                    if (!p.hasPermission("re.cost")) {
                        p.sendMessage(Format("&cNo permission"));
                        return true;
                    }
                    if (p.getItemInHand().getType() == null || p.getItemInHand().getType() == Material.AIR) {
                        p.sendMessage(Format("&cError: You're not holding anything!"));
                        return true;
                    }
                    if (!Main.hasEnchants(p.getItemInHand())) {
                        p.sendMessage(Format("&cError: No enchants found!"));
                        return true;
                    }
                    p.sendMessage(Format("&eEnchantment Costs"));
                    p.sendMessage(Format("&aCan Afford &7:&c Cannot Afford"));
                    // Each enchantment shows green when the player's level is at least its cost
                    // and red otherwise; for Sharpness 3 costing 5, a level 5 player sees green.
                    for (Enchantment e : p.getItemInHand().getEnchantments().keySet()) {
                        int lvl = p.getItemInHand().getEnchantmentLevel(e);
                        // getCost maps the name again, but a short name such as "Sharpness"
                        // matches none of its cases and passes through, so this check and the
                        // message below read the same key, e.g. "Sharpness3".
                        if (p.getLevel() >= Main.getCost(Main.getEnchantName(e.getName()), lvl)) {
                            p.sendMessage(Format("&a" + Main.getEnchantName(e.getName()) + " " + p.getItemInHand().getEnchantmentLevel(e) + " Cost: " + Main.getCost(e.getName(), lvl) + " levels"));
                            continue;
                        }
                        p.sendMessage(Format("&c" + Main.getEnchantName(e.getName()) + " " + p.getItemInHand().getEnchantmentLevel(e) + " Cost: " + Main.getCost(e.getName(), lvl) + " levels"));
                    }
                    return true;
                }
            }
            // The second argument is the short name the player typed, matched without regard to
            // case against the names Main.getEnchantName gives.
            if (args.length == 2 && args[0].equalsIgnoreCase("reverse")) {
                if (!p.hasPermission("re.reverse")) {
                    p.sendMessage(Format("&cNo permission."));
                    return true;
                }
                if (p.getItemInHand().getType() == null || p.getItemInHand().getType() == Material.AIR) {
                    p.sendMessage(Format("&cError: You're not holding anything!"));
                    return true;
                }
                if (!Main.hasEnchants(p.getItemInHand())) {
                    p.sendMessage(Format("&cError: No enchants found!"));
                    return true;
                }
                String enchant = args[1];
                ItemStack item = p.getItemInHand();
                for (Enchantment e : item.getEnchantments().keySet()) {
                    // Example: "/re reverse bane" matches DAMAGE_ARTHROPODS because its Bukkit
                    // name maps to "Bane"; only enchantments on the held item are tried, so a
                    // valid name the item lacks ends at the not-found message.
                    if (!enchant.equalsIgnoreCase(Main.getEnchantName(e.getName()))) continue;
                    int lvl = item.getEnchantmentLevel(e);
                    // Cost is looked up by the enchantment's own name so the config key's case does not depend on user input
                    if (p.getLevel() < Main.getCost(e.getName(), lvl)) {
                        p.sendMessage(Format("&cYou don't have " + Main.getCost(e.getName(), lvl) + " level(s)!"));
                        return true;
                    }
                    // Checked before any change, so a player without a plain book loses neither
                    // levels nor the enchantment.
                    if (!p.getInventory().containsAtLeast(new ItemStack(Material.BOOK), 1)) {
                        p.sendMessage(Format("&cYou need a book to reverse the enchant!"));
                        return true;
                    }
                    // Every path inside the loop returns, so only the first slot holding plain
                    // books is used and at most one book is consumed.
                    for (ItemStack i : p.getInventory().getContents()) {
                        if (i == null || i.getType() == Material.AIR || i.getType() != Material.BOOK) continue;
                        // Taking one from a stack leaves that slot occupied, so a free slot is
                        // required for the enchanted book; a single book is removed instead, which
                        // frees its slot for the new book.
                        if (i.getAmount() > 1) {
                            if (p.getInventory().firstEmpty() == -1) {
                                p.sendMessage(Format(Main.getMessage("NotEnoughRoom")));
                                return true;
                            }
                            i.setAmount(i.getAmount() - 1);
                        } else {
                            p.getInventory().removeItem(i);
                        }
                        // Uses the same cost key as the check above, and that check needs level to
                        // be at least the cost, so the new level is never below zero.
                        p.setLevel(p.getLevel() - Main.getCost(e.getName(), lvl));
                        ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
                        EnchantmentStorageMeta bMeta = (EnchantmentStorageMeta)book.getItemMeta();
                        // The book stores the enchantment at the item's own level, and the true
                        // flag lets levels above the enchantment's normal maximum be kept; the
                        // enchantment is resolved from the typed name by Main.getRealEnchantName.
                        bMeta.addStoredEnchant(Main.getRealEnchantName(enchant), lvl, true);
                        p.getItemInHand().removeEnchantment(Main.getRealEnchantName(enchant));
                        book.setItemMeta(bMeta);
                        p.getInventory().addItem(book);
                        // The cloud effect is sent to each online player at the reverser's
                        // location, so others see it as well as the player.
                        for (Player all : Bukkit.getOnlinePlayers()) {
                            all.spigot().playEffect(p.getLocation(), Effect.CLOUD, 29, 0, 0.2f, 0.2f, 0.2f, 0.3f, 100, 287);
                        }
                        p.sendMessage(Format(Main.getMessage("ReversedEnchant")));
                        return true;
                    }
                }
                // Reached when no enchantment on the held item has the typed short name.
                p.sendMessage(Format("&cError: Could not find enchantment!"));
                return true;
            }
        }
        return true;
    }
}
