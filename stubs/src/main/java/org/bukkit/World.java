// Stand-in for the Bukkit server: the world, where dropped items lie.
package org.bukkit;

import java.io.PrintStream;

import org.bukkit.inventory.ItemStack;

public class World {
    private final PrintStream out;

    public World(PrintStream out) {
        this.out = out;
    }

    public void dropItem(Location location, ItemStack item) {
        out.println("[world] " + item + " dropped on the ground");
    }
}
