// Stand-in for the Bukkit server: a player known by UUID, online or not; the name is null when unknown.
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
