// Stand-in for the Spigot 1.8.8 API: an item's meta, holding the enchantments applied to it.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    /**
     * Live map; Bukkit returns a copy.
     */
    public Map<Enchantment, Integer> getEnchants() {
        return enchants;
    }

    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        enchants.put(enchantment, level);
    }

    public void removeEnchant(Enchantment enchantment) {
        enchants.remove(enchantment);
    }
}
