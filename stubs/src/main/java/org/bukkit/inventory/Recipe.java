// Stand-in for the Bukkit server: a crafting recipe, which gives its result.
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
