// Stand-in for the Bukkit server: a player crafting a registered recipe, by a click or a shift-click; uncancelled, the server gives the result.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Recipe;

/**
 * Extends Event directly, not InventoryClickEvent as in Bukkit.
 */
public class CraftItemEvent extends Event {
    private final Recipe recipe;
    private final HumanEntity whoClicked;
    private final boolean shiftClick;

    public CraftItemEvent(Recipe recipe, HumanEntity whoClicked, boolean shiftClick) {
        this.recipe = recipe;
        this.whoClicked = whoClicked;
        this.shiftClick = shiftClick;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public boolean isShiftClick() {
        return shiftClick;
    }
}
