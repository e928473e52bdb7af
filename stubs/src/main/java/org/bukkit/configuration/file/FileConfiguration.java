// Stand-in for the Bukkit server: configuration kept in a YAML file, through SnakeYAML; an ItemStack is stored as a map marked "==".
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
    private static final String ITEM_STACK = "org.bukkit.inventory.ItemStack";

    public void load(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Object data = new Yaml().load(reader);
            values.clear();
            if (data instanceof Map) {
                ((Map<?, ?>) data).forEach((key, value) -> values.put(String.valueOf(key), fromYaml(value)));
            }
        }
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(toYaml(this)));
    }

    @SuppressWarnings("unchecked")
    private static Object fromYaml(Object value) {
        if (!(value instanceof Map)) {
            // Lists come back as read, so an item stack inside a list stays a plain map here,
            // whereas Bukkit's YAML loader restores serialized objects at any depth.
            return value;
        }
        Map<String, Object> map = (Map<String, Object>) value;
        if (ITEM_STACK.equals(map.get("=="))) {
            return ItemStack.deserialize(map);
        }
        ConfigurationSection section = new ConfigurationSection();
        map.forEach((key, child) -> section.set(String.valueOf(key), fromYaml(child)));
        return section;
    }

    private static Object toYaml(Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof ItemStack) {
            map.put("==", ITEM_STACK);
            map.putAll(((ItemStack) value).serialize());
        } else if (value instanceof ConfigurationSection) {
            for (String key : ((ConfigurationSection) value).getKeys(false)) {
                map.put(key, toYaml(((ConfigurationSection) value).get(key)));
            }
        } else {
            return value;
        }
        return map;
    }
}
