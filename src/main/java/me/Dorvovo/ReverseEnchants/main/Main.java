/*
 * Plugin entry point that stores its instance in a static field on enable, registers the /re
 * executor and writes the default config.yml if none exists. The static helpers read costs and
 * messages from that config on each call rather than caching them. They also translate between
 * Bukkit enchantment names and the short names that players type and config keys use. For every
 * short name getEnchantName produces, getRealEnchantName returns the enchantment it came from, and
 * names neither knows pass through unchanged.
 */
package me.Dorvovo.ReverseEnchants.main;

import commands.Re;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * Set in onEnable and cleared in onDisable; the static helpers and the command executor reach
     * the config through it, so they need the plugin enabled.
     */
    public static Plugin plugin;

    /**
     * Same & to § colour translation as Re.Format, used here for the console banners.
     */
    public static String Format(String text) {
        return text.replaceAll("&", "§");
    }

    public void onEnable() {
        // Assigned before the executor is registered, so the static helpers work as soon as a
        // command arrives.
        plugin = this;
        this.getServer().getConsoleSender().sendMessage(Format("&e&l&m{---{&r&b&l Reverse Enchants &e&l&m}---}"));
        this.getServer().getConsoleSender().sendMessage(Format(""));
        this.getServer().getConsoleSender().sendMessage(Format("&7&lPlugin Has Been Enabled."));
        this.getServer().getConsoleSender().sendMessage(Format(""));
        this.getServer().getConsoleSender().sendMessage(Format("&e&l&m{---{-------------------}---}"));
        // getCommand finds "re" only if the plugin's plugin.yml declares that command.
        this.getCommand("re").setExecutor(new Re());
        // Copies the bundled config.yml into the data folder only when no file is there, so
        // existing costs and messages are kept.
        this.saveDefaultConfig();
    }

    public void onDisable() {
        plugin = null;
        this.getServer().getConsoleSender().sendMessage(Format("&e&l&m{---{&r&b&l Reverse Enchants &r&l&m}---}"));
        this.getServer().getConsoleSender().sendMessage(Format(""));
        this.getServer().getConsoleSender().sendMessage(Format("&7&lPlugin Has Been Disabled."));
        this.getServer().getConsoleSender().sendMessage(Format(""));
        this.getServer().getConsoleSender().sendMessage(Format("&e&l&m{---{-------------------}---}"));
    }

    public static String getMessage(String path) {
        // Message texts live under the Messages section, e.g. getMessage("NotEnoughRoom") reads
        // Messages.NotEnoughRoom.
        return plugin.getConfig().getString("Messages." + path);
    }
    public static int getCost(String enchant, int lvl) {
        // Cost keys are the short name followed by the level with no separator, so DAMAGE_ALL at
        // level 3 reads key "Sharpness3"; getInt gives 0 when neither the file nor its defaults
        // hold a value, which makes that level free.
        return plugin.getConfig().getInt(getEnchantName(enchant) + lvl);
    }
    /**
     * Maps a Bukkit enchantment name, in any case, to the short name used in commands and config
     * keys, e.g. DAMAGE_ARTHROPODS becomes "Bane". A name with no case here, including a short
     * name already returned, comes back unchanged, so applying it twice gives the same result.
     */
    public static String getEnchantName(String name) {
        if (name.equalsIgnoreCase("Damage_All")) {
            return "Sharpness";
        }
        if (name.equalsIgnoreCase("Damage_Undead")) {
            return "Smite";
        }
        if (name.equalsIgnoreCase("Fire_Aspect")) {
            return "Fire";
        }
        if (name.equalsIgnoreCase("Loot_Bonus_Mobs")) {
            return "Looting";
        }
        if (name.equalsIgnoreCase("DAMAGE_ARTHROPODS")) {
            return "Bane";
        }
        if (name.equalsIgnoreCase("DURABILITY")) {
            return "Unbreaking";
        }
        if (name.equalsIgnoreCase("DIG_Speed")) {
            return "Efficiency";
        }
        if (name.equalsIgnoreCase("Loot_bonus_blocks")) {
            return "Fortune";
        }
        if (name.equalsIgnoreCase("Arrow_Damage")) {
            return "Power";
        }
        if (name.equalsIgnoreCase("Arrow_knockback")) {
            return "Punch";
        }
        if (name.equalsIgnoreCase("ARROW_INFINITE")) {
            return "Infinity";
        }
        if (name.equalsIgnoreCase("Arrow_Fire")) {
            return "Flame";
        }
        if (name.equalsIgnoreCase("KNOCKBACK")) {
            return "Knockback";
        }
        if (name.equalsIgnoreCase("DEPTH_STRIDER")) {
            return "DepthStrider";
        }
        if (name.equalsIgnoreCase("PROTECTION_ENVIRONMENTAL")) {
            return "Protection";
        }
        if (name.equalsIgnoreCase("PROTECTION_PROJECTILE")) {
            return "ProjectileProt";
        }
        if (name.equalsIgnoreCase("PROTECTION_EXPLOSIONS")) {
            return "BlastProt";
        }
        if (name.equalsIgnoreCase("PROTECTION_FIRE")) {
            return "FireProt";
        }
        if (name.equalsIgnoreCase("PROTECTION_FALL")) {
            return "FallProt";
        }
        if (name.equalsIgnoreCase("WATER_WORKER")) {
            return "Aqua";
        }
        if (name.equalsIgnoreCase("OXYGEN")) {
            return "Respiration";
        }

        return name;
    }

    /**
     * Turns a short name typed in any case into the Bukkit enchantment; "Fire" gives FIRE_ASPECT
     * and "projectileprot" gives PROTECTION_PROJECTILE, since all comparisons ignore case.
     */
    public static Enchantment getRealEnchantName(String name) {
        if (name.equalsIgnoreCase("Sharpness")) {
            return Enchantment.DAMAGE_ALL;
        }
        if (name.equalsIgnoreCase("Smite")) {
            return Enchantment.DAMAGE_UNDEAD;
        }
        if (name.equalsIgnoreCase("Fire")) {
            return Enchantment.FIRE_ASPECT;
        }
        if (name.equalsIgnoreCase("Looting")) {
            return Enchantment.LOOT_BONUS_MOBS;
        }
        if (name.equalsIgnoreCase("Bane")) {
            return Enchantment.DAMAGE_ARTHROPODS;
        }
        if (name.equalsIgnoreCase("Unbreaking")) {
            return Enchantment.DURABILITY;
        }
        if (name.equalsIgnoreCase("Efficiency")) {
            return Enchantment.DIG_SPEED;
        }
        if (name.equalsIgnoreCase("Fortune")) {
            return Enchantment.LOOT_BONUS_BLOCKS;
        }
        if (name.equalsIgnoreCase("Power")) {
            return Enchantment.ARROW_DAMAGE;
        }
        if (name.equalsIgnoreCase("Punch")) {
            return Enchantment.ARROW_KNOCKBACK;
        }
        if (name.equalsIgnoreCase("Infinity")) {
            return Enchantment.ARROW_INFINITE;
        }
        if (name.equalsIgnoreCase("Flame")) {
            return Enchantment.ARROW_FIRE;
        }
        if (name.equalsIgnoreCase("Knockback")) {
            return Enchantment.KNOCKBACK;
        }
        if (name.equalsIgnoreCase("DepthStrider")) {
            return Enchantment.DEPTH_STRIDER;
        }
        if (name.equalsIgnoreCase("Protection")) {
            return Enchantment.PROTECTION_ENVIRONMENTAL;
        }
        if (name.equalsIgnoreCase("Projectileprot")) {
            return Enchantment.PROTECTION_PROJECTILE;
        }
        if (name.equalsIgnoreCase("Blastprot")) {
            return Enchantment.PROTECTION_EXPLOSIONS;
        }
        if (name.equalsIgnoreCase("Fireprot")) {
            return Enchantment.PROTECTION_FIRE;
        }
        if (name.equalsIgnoreCase("Fallprot")) {
            return Enchantment.PROTECTION_FALL;
        }
        if (name.equalsIgnoreCase("Respiration")) {
            return Enchantment.OXYGEN;
        }
        if (name.equalsIgnoreCase("aqua")) {
            return Enchantment.WATER_WORKER;
        }

        // Any other name is tried as a Bukkit enchantment name, which is upper case. This may give
        // null when nothing matches.
        return Enchantment.getByName(name.toUpperCase());
    }

    /**
     * Asks the item's meta for the enchantments applied to the item itself; enchantments stored in
     * an enchanted book are kept apart from these and do not count.
     */
    public static boolean hasEnchants(ItemStack item) {
        return item.getItemMeta().hasEnchants();
    }
}
