// Stand-in for the Spigot 1.8.8 API: a loaded plugin, as other code sees it.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    FileConfiguration getConfig();

    void reloadConfig();
}
