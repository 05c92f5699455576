// Stand-in for the Spigot 1.8.8 API: the item types that the plugin uses, and a few to enchant.
package org.bukkit;

public enum Material {
    AIR, BOOK, ENCHANTED_BOOK, DIAMOND_SWORD, BOW, DIAMOND_PICKAXE, DIAMOND_CHESTPLATE
}
