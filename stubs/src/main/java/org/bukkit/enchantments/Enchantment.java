// Stand-in for the Spigot 1.8.8 API: the enchantments that the plugin names, and THORNS, which it does not map.
package org.bukkit.enchantments;

public enum Enchantment {
    DAMAGE_ALL, DAMAGE_UNDEAD, FIRE_ASPECT, LOOT_BONUS_MOBS, DAMAGE_ARTHROPODS, DURABILITY, DIG_SPEED,
    LOOT_BONUS_BLOCKS, ARROW_DAMAGE, ARROW_KNOCKBACK, ARROW_INFINITE, ARROW_FIRE, KNOCKBACK, DEPTH_STRIDER,
    PROTECTION_ENVIRONMENTAL, PROTECTION_PROJECTILE, PROTECTION_EXPLOSIONS, PROTECTION_FIRE, PROTECTION_FALL,
    WATER_WORKER, OXYGEN, THORNS;

    public String getName() {
        return name();
    }

    /** Finds an enchantment by its exact name, or gives null. */
    public static Enchantment getByName(String name) {
        for (Enchantment enchantment : values()) {
            if (enchantment.name().equals(name)) {
                return enchantment;
            }
        }
        return null;
    }
}
