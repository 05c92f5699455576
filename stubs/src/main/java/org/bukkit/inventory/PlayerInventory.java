// Stand-in for the Spigot 1.8.8 API: a player's 36 inventory slots; an empty slot holds null.
package org.bukkit.inventory;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    /** A new array of the live stacks. */
    public ItemStack[] getContents() {
        return contents.clone();
    }

    /**
     * Matches type only; Bukkit also compares meta.
     */
    public boolean containsAtLeast(ItemStack item, int amount) {
        int found = 0;
        for (ItemStack stack : contents) {
            if (stack != null && stack.getType() == item.getType()) {
                found += stack.getAmount();
            }
        }
        return found >= amount;
    }

    public int firstEmpty() {
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] == null) {
                return slot;
            }
        }
        return -1;
    }

    /** Takes each stack's amount of its type away, first slot first. */
    public void removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int slot = 0; slot < contents.length && left > 0; slot++) {
                if (contents[slot] != null && contents[slot].getType() == item.getType()) {
                    int taken = Math.min(left, contents[slot].getAmount());
                    left -= taken;
                    contents[slot].setAmount(contents[slot].getAmount() - taken);
                    if (contents[slot].getAmount() == 0) {
                        contents[slot] = null;
                    }
                }
            }
        }
    }

    /** Puts each stack in the first empty slot; one that finds none is dropped. */
    public void addItem(ItemStack... items) {
        // Bukkit fills matching stacks first; this never merges.
        for (ItemStack item : items) {
            int slot = firstEmpty();
            if (slot != -1) {
                contents[slot] = item;
            }
        }
    }
}
