/*
 * Screens each crafting event for recipes keyed in this plug-in's namespace. When the plug-in
 * refuses the craft, it cancels the event and tells the player why. With limits on, it also
 * cancels shift-clicks on recipes that have a remaining count. Otherwise it records the craft.
 */
package com.yourname.recipecreate;

import org.bukkit.ChatColor;
import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

public class RecipeCraftListener implements Listener {
    private final RecipeCreateX plugin;

    public RecipeCraftListener(RecipeCreateX plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCraftItem(CraftItemEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) return;
        if (!(event.getRecipe() instanceof Keyed)) return;

        // Only count recipes registered by this plugin
        NamespacedKey key = ((Keyed) event.getRecipe()).getKey();
        // A key rebuilt in this plug-in's namespace equals the event's key only when the
        // namespaces match, so another plug-in's recipe with the same key passes untouched.
        if (!key.equals(new NamespacedKey(plugin, key.getKey()))) return;

        Player player = (Player) event.getWhoClicked();
        String recipeName = key.getKey();

        if (!plugin.canCraftRecipe(recipeName, player)) {
            event.setCancelled(true);
            // The reason may hold '&' colour codes, which become section-sign codes here.
            String reason = plugin.getCraftBlockReason(recipeName, player);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', reason));
            return;
        }

        // A shift-click crafts as many as the grid holds in one event, so a recipe with a limit is crafted one at a time
        if (event.isShiftClick() && plugin.getRemainingCrafts(recipeName) != -1
                && plugin.getConfig().getBoolean("settings.enable-usage-limits", true)) {
            // A remaining count of -1 passes, and with settings.enable-usage-limits set to false
            // (default true) every shift-click passes.
            event.setCancelled(true);
            player.sendMessage(ChatColor.RED + "This recipe has a usage limit: craft it one at a time.");
            return;
        }

        // Reached only when the craft goes ahead, so refused crafts are never counted.
        plugin.recordRecipeCraft(recipeName, player);
    }
}
