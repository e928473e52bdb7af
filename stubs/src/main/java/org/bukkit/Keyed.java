// Stand-in for the Bukkit server: what has a NamespacedKey, as a registered recipe has.
package org.bukkit;

public interface Keyed {
    NamespacedKey getKey();
}
