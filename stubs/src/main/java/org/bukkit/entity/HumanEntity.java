// Stand-in for the Bukkit server: who uses an inventory, as the inventory events hand it out.
package org.bukkit.entity;

public interface HumanEntity {
}
