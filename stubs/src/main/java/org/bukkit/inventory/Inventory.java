// Stand-in for the Bukkit server: a numbered row of item slots, a menu's or a player's.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
    /**
     * Every material stacks to 64 here, whereas Bukkit uses each material's own maximum, such as 1
     * for tools or 16 for ender pearls.
     */
    private static final int MAX_STACK = 64;
    final String title;
    private final ItemStack[] items;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    /** Tops up stacks of the same item, then fills empty slots; returns, by argument index, what did not fit. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> leftovers = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            int left = stacks[i].getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < items.length && left > 0; slot++) {
                    if (pass == 0 ? items[slot] != null && items[slot].isSimilar(stacks[i]) : items[slot] == null) {
                        if (items[slot] == null) {
                            items[slot] = stacks[i].clone();
                            items[slot].setAmount(0);
                        }
                        int moved = Math.min(left, MAX_STACK - items[slot].getAmount());
                        items[slot].setAmount(items[slot].getAmount() + moved);
                        left -= moved;
                    }
                }
            }
            if (left > 0) {
                ItemStack leftover = stacks[i].clone();
                leftover.setAmount(left);
                leftovers.put(i, leftover);
            }
        }
        return leftovers;
    }
}
