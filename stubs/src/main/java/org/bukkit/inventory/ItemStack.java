// Stand-in for the Spigot 1.8.8 API: a stack of one item type, with its meta holding the enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        this.meta = type == Material.ENCHANTED_BOOK ? new EnchantmentStorageMeta() : new ItemMeta();
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** A copy, in the order the enchantments were added. */
    public Map<Enchantment, Integer> getEnchantments() {
        return new LinkedHashMap<>(meta.getEnchants());
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        Integer level = meta.getEnchants().get(enchantment);
        return level == null ? 0 : level;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        meta.addEnchant(enchantment, level, true);
    }

    public int removeEnchantment(Enchantment enchantment) {
        int level = getEnchantmentLevel(enchantment);
        meta.removeEnchant(enchantment);
        return level;
    }

    public ItemMeta getItemMeta() {
        // Returns the live meta, unlike Bukkit, which hands out a copy.
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        // Always true here, unlike Bukkit, which refuses meta that does not apply to the item
        // type.
        return true;
    }
}
