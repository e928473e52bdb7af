// Stand-in for the Bukkit server: a place in the world; the stand-in world has one place only.
package org.bukkit;

/**
 * Holds no world or coordinates, unlike Bukkit's Location.
 */
public class Location {
}
