// Stand-in for the Spigot 1.8.8 API: a YAML configuration file, parsed by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Object root;

    /** A missing file reads as an empty configuration. */
    public FileConfiguration(File file) {
        if (!file.exists()) {
            root = null;
            return;
        }
        try (InputStream in = Files.newInputStream(file.toPath())) {
            root = new Yaml().load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Follows a dotted path such as "Messages.NotEnoughRoom"; a missing key gives null. */
    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            // A numeric YAML key never matches here; Bukkit turns keys into strings.
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
