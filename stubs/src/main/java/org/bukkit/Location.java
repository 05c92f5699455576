// Stand-in for the Spigot 1.8.8 API: a point in the world.
package org.bukkit;

public class Location {
    private final double x, y, z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Bukkit's toString also names the world and angles.
     */
    public String toString() {
        return x + "," + y + "," + z;
    }
}
