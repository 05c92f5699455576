// Stand-in for the Spigot 1.8.8 API: an online player, with levels and an inventory.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
    private final PlayerInventory inventory = new PlayerInventory();
    private final Location location = new Location(0, 64, 0);
    private int level;

    public Player(String name) {
        super(name, false);
    }

    /** The live stack in the held slot, the first, or an AIR stack when that slot is empty. */
    public ItemStack getItemInHand() {
        // Always slot 0; Bukkit uses the selected hotbar slot.
        ItemStack held = inventory.getContents()[0];
        return held == null ? new ItemStack(Material.AIR) : held;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return location;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        /** A client draws the effect; this only tells which player is shown it, and where. */
        public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
                float offsetZ, float speed, int particleCount, int radius) {
            System.out.println(getName() + " is shown " + effect + " at " + location);
        }
    }
}
