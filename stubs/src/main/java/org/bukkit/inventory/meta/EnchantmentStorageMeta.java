// Stand-in for the Spigot 1.8.8 API: an enchanted book's meta, storing enchantments apart from applied ones.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta extends ItemMeta {
    private final Map<Enchantment, Integer> stored = new LinkedHashMap<>();

    public void addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        stored.put(enchantment, level);
    }

    /**
     * Live map; Bukkit returns a copy.
     */
    public Map<Enchantment, Integer> getStoredEnchants() {
        return stored;
    }
}
