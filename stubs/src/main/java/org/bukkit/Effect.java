// Stand-in for the Spigot 1.8.8 API: the effects that the plugin plays.
package org.bukkit;

public enum Effect {
    CLOUD
}
