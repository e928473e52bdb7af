package com.yourname.recipecreate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import com.yourname.recipecreate.RecipeCreateX.RecipeSession;
import com.yourname.recipecreate.RecipeCreateX.RecipeType;

/**
 * Listener behind every RecipeCreateX menu. Menus are told apart only by their full title, colour
 * prefix included, so these strings must match the titles the GUI class sets. The two maps record
 * which chat prompt a player's next message answers.
 */
public class RecipeCreateMenuHandler implements Listener {
    private final RecipeCreateX plugin;
    /**
     * Only true is ever stored; a player is waiting for a name exactly while their id is a key
     * here.
     */
    private final Map<UUID, Boolean> awaitingNameInput = new ConcurrentHashMap<>();
    /**
     * Same rule as the name map, but the next chat line is read as a craft limit.
     */
    private final Map<UUID, Boolean> awaitingMaxCraftsInput = new ConcurrentHashMap<>();
    
    public RecipeCreateMenuHandler(RecipeCreateX plugin) {
        this.plugin = plugin;
    }
    
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) return;
        
        Player player = (Player) event.getWhoClicked();
        String title = event.getView().getTitle();
        
        // Handle RecipeCreateX menus
        if (title.startsWith(ChatColor.DARK_GREEN + "RecipeCreateX")) {
        
            // Handle main menu clicks
            if (title.equals(ChatColor.DARK_GREEN + "RecipeCreateX - Main Menu")) {
                event.setCancelled(true);
                
                // Handle button clicks
                if (event.getRawSlot() == 11) { // Create Shaped Recipe
                    RecipeCreateGUI.openShapedRecipeMenu(player);
                    // Replaces any session the player already had, so earlier unsaved progress is
                    // dropped.
                    RecipeSession session = plugin.new RecipeSession(RecipeType.SHAPED);
                    session.setCurrentSlotIndex(0);
                    plugin.getRecipeSessions().put(player.getUniqueId(), session);
                    // Runs two ticks later; highlightCurrentSlot returns early if the recipe menu
                    // is not open by then.
                    plugin.getServer().getScheduler().runTaskLater(plugin, () -> highlightCurrentSlot(player), 2L);
                } else if (event.getRawSlot() == 13) { // Create Shapeless Recipe
                    RecipeCreateGUI.openShapelessRecipeMenu(player);
                    RecipeSession session = plugin.new RecipeSession(RecipeType.SHAPELESS);
                    session.setCurrentSlotIndex(0);
                    plugin.getRecipeSessions().put(player.getUniqueId(), session);
                    plugin.getServer().getScheduler().runTaskLater(plugin, () -> highlightCurrentSlot(player), 2L);
                } else if (event.getRawSlot() == 15) { // List Recipes
                    // Trigger the list command
                    player.closeInventory();
                    // Passes null as the Command, so the executor must not rely on that argument.
                    plugin.getCommand("recipecreate").getExecutor().onCommand(player, null, "recipecreate", new String[]{"list"});
                } else if (event.getRawSlot() == 22) { // Help
                    player.closeInventory();
                    // Trigger the help command
                    plugin.getCommand("recipecreate").getExecutor().onCommand(player, null, "recipecreate", new String[]{"help"});
                } else if (event.getRawSlot() == 26) { // Close
                    player.closeInventory();
                }
            }
            
            // Handle crafting recipe menu clicks
            else if (title.equals(ChatColor.DARK_GREEN + "RecipeCreateX - Shaped Recipe") || 
                    title.equals(ChatColor.DARK_GREEN + "RecipeCreateX - Shapeless Recipe")) {
                
                UUID playerId = player.getUniqueId();
                RecipeSession session = plugin.getRecipeSessions().get(playerId);
                if (session == null) {
                    // Create a new session if one doesn't exist
                    session = plugin.new RecipeSession(title.contains("Shaped") ? RecipeType.SHAPED : RecipeType.SHAPELESS);
                    plugin.getRecipeSessions().put(playerId, session);
                }
                
                // Only allow placing/removing items in crafting slots
                if (event.getRawSlot() >= event.getView().getTopInventory().getSize()) {
                    // This is the player's inventory - use the item placement system
                    event.setCancelled(true);
                    
                    // Get the clicked item
                    ItemStack clickedItem = event.getCurrentItem();
                    if (clickedItem != null && clickedItem.getType() != Material.AIR) {
                        // Get the current slot from the session
                        int[] craftingSlots = {10, 11, 12, 19, 20, 21, 28, 29, 30, 24}; // All slots including result
                        int currentSlotIndex = session.getCurrentSlotIndex();
                        
                        // -1 means no slot is selected yet, so the walk restarts at the first grid
                        // slot.
                        if (currentSlotIndex == -1) {
                            currentSlotIndex = 0;
                            session.setCurrentSlotIndex(currentSlotIndex);
                        }
                        
                        // The index must be 0..9 here; anything else throws.
                        int currentSlot = craftingSlots[currentSlotIndex];
                        
                        // Clone the item and set amount to 1
                        ItemStack itemToPlace = clickedItem.clone();
                        itemToPlace.setAmount(1);
                        
                        // Take the placed item out of the player's inventory
                        if (clickedItem.getAmount() > 1) {
                            ItemStack remaining = clickedItem.clone();
                            remaining.setAmount(clickedItem.getAmount() - 1);
                            event.setCurrentItem(remaining);
                        } else {
                            // The last item of a stack clears the player's slot instead of leaving
                            // a stack of 0.
                            event.setCurrentItem(null);
                        }
                        
                        // Give back any item already sitting in the current slot
                        ItemStack previousItem = event.getView().getTopInventory().getItem(currentSlot);
                        // The highlight pane and barrier placeholders are not handed out. A real
                        // item being replaced goes back to the player, and whatever does not fit
                        // is dropped at their feet.
                        if (previousItem != null && previousItem.getType() != Material.AIR && 
                            !previousItem.getType().name().contains("STAINED_GLASS_PANE") &&
                            previousItem.getType() != Material.BARRIER) {
                            player.getInventory().addItem(previousItem).values().forEach(leftover -> 
                                player.getWorld().dropItem(player.getLocation(), leftover));
                        }
                        
                        // Place item in current slot
                        event.getView().getTopInventory().setItem(currentSlot, itemToPlace);
                        
                        // Update session
                        if (currentSlot == 24) {
                            // Slot 24 is the result. Every other walked slot is an ingredient
                            // keyed by its raw slot number.
                            session.setResultItem(itemToPlace);
                        } else {
                            session.setIngredientItem(currentSlot, itemToPlace);
                        }
                        
                        // Move to next slot
                        if (currentSlotIndex < craftingSlots.length - 1) {
                            currentSlotIndex++;
                            session.setCurrentSlotIndex(currentSlotIndex);
                            highlightCurrentSlot(player); // Update the glass pane highlight
                        } else {
                            // All slots filled, prompt for name
                            player.closeInventory();
                            player.sendMessage(ChatColor.YELLOW + "Please type a name for your recipe in chat:");
                            awaitingNameInput.put(player.getUniqueId(), true);
                            session.setNameInputMode(true);
                        }
                    } else {
                        // Player clicked empty slot - still move to next slot
                        int[] craftingSlots = {10, 11, 12, 19, 20, 21, 28, 29, 30, 24};
                        int currentSlotIndex = session.getCurrentSlotIndex();
                        
                        if (currentSlotIndex < craftingSlots.length - 1) {
                            currentSlotIndex++;
                            session.setCurrentSlotIndex(currentSlotIndex);
                            highlightCurrentSlot(player);
                        } else {
                            // All slots processed, prompt for name
                            player.closeInventory();
                            player.sendMessage(ChatColor.YELLOW + "Please type a name for your recipe in chat:");
                            awaitingNameInput.put(player.getUniqueId(), true);
                            session.setNameInputMode(true);
                        }
                    }
                    return;
                }
                
                // This is the top inventory - handle crafting slots and buttons
                if (isInCraftingGrid(event.getRawSlot()) || isResultSlot(event.getRawSlot())) {
                    // Allow placing/removing items
                    event.setCancelled(false);
                    
                    // Update the recipe session after a short delay to let the item move
                    int slotRaw = event.getRawSlot();
                    RecipeSession finalSession = session; // Make session effectively final
                    // The click has not changed the inventory yet while the event runs, so the
                    // session reads the slot one tick later.
                    plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                        // In these menus a top-inventory raw slot is also the view slot number, so
                        // the same index reads the menu slot.
                        ItemStack item = player.getOpenInventory().getItem(slotRaw);
                        if (item != null && item.getType() != Material.AIR && !item.getType().name().contains("STAINED_GLASS_PANE")) {
                            if (isResultSlot(slotRaw)) {
                                finalSession.setResultItem(item.clone());
                            } else {
                                finalSession.setIngredientItem(slotRaw, item.clone());
                            }
                        } else {
                            // Item was removed, update session
                            if (isResultSlot(slotRaw)) {
                                finalSession.setResultItem(null);
                            } else {
                                // An emptied grid slot drops out of the ingredient map rather than
                                // holding a null.
                                finalSession.getIngredientItems().remove(slotRaw);
                            }
                        }
                    }, 1L);
                    
                    // Make the clicked slot the current selection
                    int[] craftingSlots = {10, 11, 12, 19, 20, 21, 28, 29, 30, 24};
                    // Clicking a grid or result slot makes it the current selection, so the next
                    // inventory click places there. isInCraftingGrid matches exactly the nine grid
                    // slots in this array, so the loop always finds one.
                    for (int i = 0; i < craftingSlots.length; i++) {
                        if (event.getRawSlot() == craftingSlots[i]) {
                            session.setCurrentSlotIndex(i);
                            return;
                        }
                    }
                    return;
                }
                
                // Handle button clicks
                event.setCancelled(true);
                
                if (event.getRawSlot() == 42) { // Name the recipe button
                    player.closeInventory();
                    player.sendMessage(ChatColor.YELLOW + "Please type a name for your recipe in chat:");
                    awaitingNameInput.put(player.getUniqueId(), true);
                    session.setNameInputMode(true);
                } else if (event.getRawSlot() == 43) { // Max crafts button
                    player.closeInventory();
                    player.sendMessage(ChatColor.YELLOW + "Please type the maximum number of times this recipe can be crafted:");
                    player.sendMessage(ChatColor.GRAY + "Type '0' or 'unlimited' for no limit, or type 'cancel' to cancel.");
                    awaitingMaxCraftsInput.put(player.getUniqueId(), true);
                    // The max-crafts prompt reuses name mode, so closing for it skips the session
                    // copy in the close handler.
                    session.setNameInputMode(true);
                } else if (event.getRawSlot() == 51) { // Save recipe button
                    saveRecipe(player);
                } else if (event.getRawSlot() == 52) { // Back button
                    player.closeInventory();
                    RecipeCreateGUI.openMainMenu(player);
                }
            }
            
            // Handle name input menu clicks
            else if (title.equals(ChatColor.DARK_GREEN + "RecipeCreateX - Set Name")) {
                event.setCancelled(true);
                
                // Back from the Set Name menu clears both chat prompts and returns to the recipe
                // menu with the session unchanged.
                if (event.getRawSlot() == 8) { // Back button
                    player.closeInventory();
                    awaitingNameInput.remove(player.getUniqueId());
                    awaitingMaxCraftsInput.remove(player.getUniqueId()); // Clear both
                    
                    // Reset name input mode in session and reopen the recipe menu
                    RecipeSession session = plugin.getRecipeSessions().get(player.getUniqueId());
                    if (session != null) {
                        session.setNameInputMode(false);
                        if (session.getType() == RecipeType.SHAPED) {
                            RecipeCreateGUI.openShapedRecipeMenu(player);
                        } else {
                            RecipeCreateGUI.openShapelessRecipeMenu(player);
                        }
                        // Update max crafts button after reopening menu
                        RecipeCreateGUI.updateMaxCraftsButton(player, session.getMaxCrafts());
                    } else {
                        // No session exists, go to main menu
                        RecipeCreateGUI.openMainMenu(player);
                    }
                }
            }
        }
    }
    
    /**
     * Puts the yellow highlight pane in the current slot and removes stale highlights from the
     * other slots. A slot holding a real item is never overwritten.
     */
    private void highlightCurrentSlot(Player player) {
        UUID playerId = player.getUniqueId();
        RecipeSession session = plugin.getRecipeSessions().get(playerId);
        if (session == null) return;
        
        // Check if the player still has the crafting menu open
        if (player.getOpenInventory() == null) return;
        String title = player.getOpenInventory().getTitle();
        if (!title.equals(ChatColor.DARK_GREEN + "RecipeCreateX - Shaped Recipe") && 
            !title.equals(ChatColor.DARK_GREEN + "RecipeCreateX - Shapeless Recipe")) {
            return;
        }
        
        int[] craftingSlots = {10, 11, 12, 19, 20, 21, 28, 29, 30, 24}; // All slots including result
        int currentSlotIndex = session.getCurrentSlotIndex();
        
        // Ensure we have a valid slot index
        if (currentSlotIndex >= craftingSlots.length) {
            currentSlotIndex = 0;
            session.setCurrentSlotIndex(currentSlotIndex);
        }
        
        int slotToHighlight = craftingSlots[currentSlotIndex];
        
        // Move the highlight to the current slot and clear it from the others
        for (int i = 0; i < craftingSlots.length; i++) {
            int slot = craftingSlots[i];
            ItemStack currentItem = player.getOpenInventory().getItem(slot);
            
            // Only touch slots that don't hold a real item
            if (currentItem == null || currentItem.getType() == Material.AIR || 
                currentItem.getType().name().contains("STAINED_GLASS_PANE")) {
                
                if (slot == slotToHighlight) {
                    // This is our current slot - add highlight
                    player.getOpenInventory().setItem(slot, createHighlightItem());
                } else {
                    // This slot shouldn't be highlighted - ensure it's clear
                    if (currentItem != null && currentItem.getItemMeta() != null && 
                        currentItem.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Current Selection")) {
                        player.getOpenInventory().setItem(slot, null);
                    }
                }
            }
        }
    }
    

    
    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) return;
        
        String title = event.getView().getTitle();
        // Every drag in a RecipeCreateX menu is blocked unless all of its slots lie in the grid or
        // the result slot. One outside slot blocks the whole drag.
        if (title.startsWith(ChatColor.DARK_GREEN + "RecipeCreateX")) {
            event.setCancelled(true);
            
            // Allow dragging in crafting slots
            if (title.equals(ChatColor.DARK_GREEN + "RecipeCreateX - Shaped Recipe") || 
                title.equals(ChatColor.DARK_GREEN + "RecipeCreateX - Shapeless Recipe")) {
                boolean allSlotsValid = true;
                for (int slot : event.getRawSlots()) {
                    if (!isInCraftingGrid(slot) && !isResultSlot(slot)) {
                        allSlotsValid = false;
                        break;
                    }
                }
                if (allSlotsValid) {
                    event.setCancelled(false);
                    
                    // Update the recipe session after a short delay to let the items land
                    Player player = (Player) event.getWhoClicked();
                    RecipeSession session = plugin.getRecipeSessions().get(player.getUniqueId());
                    if (session != null) {
                        // Items land after the event, so the slots are read one tick later. A drag
                        // only adds items, so nothing is removed from the session here.
                        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                            for (int slot : event.getRawSlots()) {
                                ItemStack item = player.getOpenInventory().getItem(slot);
                                if (item != null && item.getType() != Material.AIR && !item.getType().name().contains("STAINED_GLASS_PANE")) {
                                    if (isResultSlot(slot)) {
                                        session.setResultItem(item.clone());
                                    } else {
                                        session.setIngredientItem(slot, item.clone());
                                    }
                                }
                            }
                        }, 1L);
                    }
                }
            }
        }
    }
    
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (!(event.getPlayer() instanceof Player)) return;
        
        Player player = (Player) event.getPlayer();
        String title = event.getView().getTitle();
        
        // Clear any pending max crafts input if inventory is closed; the name input stays, as the name is typed in chat
        if (title.equals(ChatColor.DARK_GREEN + "RecipeCreateX - Set Name")) {
            awaitingMaxCraftsInput.remove(player.getUniqueId());
            RecipeSession session = plugin.getRecipeSessions().get(player.getUniqueId());
            if (session != null) {
                session.setNameInputMode(false);
            }
        }
        
        // Return crafting items when closing the menu
        if (title.equals(ChatColor.DARK_GREEN + "RecipeCreateX - Shaped Recipe") || 
            title.equals(ChatColor.DARK_GREEN + "RecipeCreateX - Shapeless Recipe")) {
            
            // Get the player's recipe session
            RecipeSession session = plugin.getRecipeSessions().get(player.getUniqueId());
            
            // Save any items still in the crafting grid, unless the player is switching to chat input
            if (session != null && !session.isNameInputMode()) {
                // Save ingredient items back to session (in case the GUI inventory changed)
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 3; col++) {
                        // row 1, col 2 gives 10 + 2 + 9 = 21. The rows start at 10, 19 and 28.
                        int slot = 10 + col + (row * 9);
                        ItemStack item = event.getInventory().getItem(slot);
                        if (item != null && item.getType() != Material.AIR && 
                            !item.getType().name().contains("STAINED_GLASS_PANE") &&
                            item.getType() != Material.BARRIER) {
                            session.setIngredientItem(slot, item.clone());
                        }
                    }
                }
                
                // Save result item back to session
                ItemStack resultItem = event.getInventory().getItem(24);
                if (resultItem != null && resultItem.getType() != Material.AIR && 
                    resultItem.getType() != Material.BARRIER && !resultItem.getType().name().contains("STAINED_GLASS_PANE")) {
                    session.setResultItem(resultItem.clone());
                }
            }
            
            // Return ingredients to player
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 3; col++) {
                    int slot = 10 + col + (row * 9);
                    ItemStack item = event.getInventory().getItem(slot);
                    if (item != null && item.getType() != Material.AIR && 
                        !item.getType().name().contains("STAINED_GLASS_PANE") &&
                        item.getType() != Material.BARRIER) {
                        player.getInventory().addItem(item).values().forEach(leftover -> 
                            player.getWorld().dropItem(player.getLocation(), leftover));
                    }
                }
            }
            
            // Return result item if it exists
            ItemStack resultItem = event.getInventory().getItem(24);
            if (resultItem != null && resultItem.getType() != Material.AIR && 
                resultItem.getType() != Material.BARRIER && !resultItem.getType().name().contains("STAINED_GLASS_PANE")) {
                player.getInventory().addItem(resultItem).values().forEach(leftover -> 
                    player.getWorld().dropItem(player.getLocation(), leftover));
            }
        }
    }
    
    /**
     * Chat arrives off the main thread. The event is cancelled right away so the answer is not
     * broadcast, and the server work is scheduled onto the main thread.
     */
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        
        // Handle recipe name input
        if (awaitingNameInput.containsKey(player.getUniqueId()) && awaitingNameInput.get(player.getUniqueId())) {
            event.setCancelled(true);
            // Chat comes in off the main thread: handle the name on it
            plugin.getServer().getScheduler().runTask(plugin, () -> {
            String recipeName = event.getMessage();
        
        // Handle cancel command
        if (recipeName.equalsIgnoreCase("cancel")) {
            player.sendMessage(ChatColor.RED + "Recipe name input cancelled.");
            awaitingNameInput.remove(player.getUniqueId());
            
            // Return to the recipe menu
            RecipeSession session = plugin.getRecipeSessions().get(player.getUniqueId());
            if (session != null) {
                session.setNameInputMode(false); // Clear name input mode
                // Already on the main thread; this nested task runs one tick later.
                plugin.getServer().getScheduler().runTask(plugin, () -> {
                    // Reopen the appropriate crafting menu
                    if (session.getType() == RecipeType.SHAPED) {
                        RecipeCreateGUI.openShapedRecipeMenu(player);
                    } else {
                        RecipeCreateGUI.openShapelessRecipeMenu(player);
                    }
                    // Update the max crafts button to reflect current state
                    RecipeCreateGUI.updateMaxCraftsButton(player, session.getMaxCrafts());
                    
                    // Re-highlight the current slot after menu reopens
                    plugin.getServer().getScheduler().runTaskLater(plugin, () -> highlightCurrentSlot(player), 2L);
                });
            }
            return;
        }
        
        // Clean the recipe name
        recipeName = recipeName.toLowerCase().replaceAll("\\s+", "_");
        
        // Check if the recipe name already exists
        if (plugin.getConfig().contains("recipes." + recipeName)) {
            player.sendMessage(ChatColor.RED + "A recipe with that name already exists! Please choose another name.");
            // Returns from the scheduled task only; the player stays in name input.
            return; // Don't clear the input mode, let them try again
        }
        
        // Set the recipe name in the session
        RecipeSession session = plugin.getRecipeSessions().get(player.getUniqueId());
        if (session != null) {
            session.setName(recipeName);
            awaitingNameInput.remove(player.getUniqueId());
            session.setNameInputMode(false); // Clear name input mode flag
            player.sendMessage(ChatColor.GREEN + "Recipe name set to: " + recipeName);
            
            // Return to the recipe menu
            plugin.getServer().getScheduler().runTask(plugin, () -> {
                // Reopen the appropriate crafting menu
                if (session.getType() == RecipeType.SHAPED) {
                    RecipeCreateGUI.openShapedRecipeMenu(player);
                } else {
                    RecipeCreateGUI.openShapelessRecipeMenu(player);
                }
                // Update the max crafts button to reflect current state
                RecipeCreateGUI.updateMaxCraftsButton(player, session.getMaxCrafts());
                
                // Re-highlight the current slot after menu reopens
                plugin.getServer().getScheduler().runTaskLater(plugin, () -> highlightCurrentSlot(player), 2L);
            });
        } else {
            player.sendMessage(ChatColor.RED + "Error: No recipe session found.");
            awaitingNameInput.remove(player.getUniqueId());
        }
            });
        }
        // Handle max crafts input
        else if (awaitingMaxCraftsInput.containsKey(player.getUniqueId()) && awaitingMaxCraftsInput.get(player.getUniqueId())) {
            event.setCancelled(true);
            // Chat comes in off the main thread: handle the number on it
            plugin.getServer().getScheduler().runTask(plugin, () -> {
            String input = event.getMessage();
        
        // Handle cancel command
        if (input.equalsIgnoreCase("cancel")) {
            player.sendMessage(ChatColor.RED + "Max crafts input cancelled.");
            awaitingMaxCraftsInput.remove(player.getUniqueId());
            
            // Return to the recipe menu
            RecipeSession session = plugin.getRecipeSessions().get(player.getUniqueId());
            if (session != null) {
                session.setNameInputMode(false); // Clear the menu tracking flag
                
                plugin.getServer().getScheduler().runTask(plugin, () -> {
                    // Reopen the appropriate crafting menu
                    if (session.getType() == RecipeType.SHAPED) {
                        RecipeCreateGUI.openShapedRecipeMenu(player);
                    } else {
                        RecipeCreateGUI.openShapelessRecipeMenu(player);
                    }
                    // Update the max crafts button to reflect current state
                    RecipeCreateGUI.updateMaxCraftsButton(player, session.getMaxCrafts());
                    
                    // Re-highlight the current slot after menu reopens
                    plugin.getServer().getScheduler().runTaskLater(plugin, () -> highlightCurrentSlot(player), 2L);
                });
            }
            return;
        }
        
        // Parse the number or handle unlimited
        int maxCrafts = -1; // Default to unlimited
        
        // 0 and "unlimited" both map to the -1 sentinel, which means no craft limit.
        if (input.equalsIgnoreCase("unlimited") || input.equals("0")) {
            maxCrafts = -1;
        } else {
            try {
                // Text that is not a number, or is out of int range, throws and is reported below.
                // The prompt stays active after either error.
                maxCrafts = Integer.parseInt(input);
                if (maxCrafts < 0) {
                    player.sendMessage(ChatColor.RED + "Number must be positive! Use 0 for unlimited.");
                    return;
                }
                // Covers inputs like "00" that parse to zero without equalling "0".
                if (maxCrafts == 0) {
                    maxCrafts = -1; // Treat 0 as unlimited
                }
            } catch (NumberFormatException e) {
                player.sendMessage(ChatColor.RED + "Invalid number! Please enter a valid number, 'unlimited', or 'cancel'.");
                return;
            }
        }
        
        // Set the max crafts in the session
        RecipeSession session = plugin.getRecipeSessions().get(player.getUniqueId());
        if (session != null) {
            session.setMaxCrafts(maxCrafts);
            awaitingMaxCraftsInput.remove(player.getUniqueId());
            session.setNameInputMode(false); // Clear the menu tracking flag
            
            if (maxCrafts == -1) {
                player.sendMessage(ChatColor.GREEN + "Max crafts set to: Unlimited");
            } else {
                player.sendMessage(ChatColor.GREEN + "Max crafts set to: " + maxCrafts);
            }
            
            // Return to the recipe menu
            plugin.getServer().getScheduler().runTask(plugin, () -> {
                // Reopen the appropriate crafting menu
                if (session.getType() == RecipeType.SHAPED) {
                    RecipeCreateGUI.openShapedRecipeMenu(player);
                } else {
                    RecipeCreateGUI.openShapelessRecipeMenu(player);
                }
                // Update the max crafts button to reflect current state
                RecipeCreateGUI.updateMaxCraftsButton(player, session.getMaxCrafts());
                
                // Re-highlight the current slot after menu reopens
                plugin.getServer().getScheduler().runTaskLater(plugin, () -> highlightCurrentSlot(player), 2L);
            });
        } else {
            player.sendMessage(ChatColor.RED + "Error: No recipe session found.");
            awaitingMaxCraftsInput.remove(player.getUniqueId());
        }
            });
        }
    }

    
    /**
     * The display name is how highlightCurrentSlot tells its own pane from other panes, so the two
     * strings must stay the same.
     */
    private ItemStack createHighlightItem() {
        ItemStack item = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.YELLOW + "Current Selection");
        meta.setLore(Arrays.asList(
            ChatColor.GRAY + "Click an item in your inventory",
            ChatColor.GRAY + "to place it here"
        ));
        item.setItemMeta(meta);
        return item;
    }
    

    
    /**
     * Checks for a result, a name and at least one ingredient, in that order. On the first failure
     * it reopens the right menu and keeps the session. On success it saves, registers, drops the
     * session and goes back to the main menu.
     */
    private void saveRecipe(Player player) {
        UUID playerId = player.getUniqueId();
        RecipeSession session = plugin.getRecipeSessions().get(playerId);
        
        if (session == null) {
            player.sendMessage(ChatColor.RED + "Error: No recipe session found.");
            return;
        }
        
        RecipeType type = session.getType();
        
        // Check if result item is set and not just a placeholder
        ItemStack result = session.getResultItem();
        // Barrier and pane placeholders do not count as a result.
        if (result == null || result.getType() == Material.AIR || 
            result.getType() == Material.BARRIER || result.getType().name().contains("STAINED_GLASS_PANE")) {
            player.sendMessage(ChatColor.RED + "Please add a result item!");
            // Reopen the crafting menu
            plugin.getServer().getScheduler().runTask(plugin, () -> {
                // Reopen the appropriate crafting menu
                if (type == RecipeType.SHAPED) {
                    RecipeCreateGUI.openShapedRecipeMenu(player);
                } else {
                    RecipeCreateGUI.openShapelessRecipeMenu(player);
                }
                // Update the max crafts button to reflect current state
                RecipeCreateGUI.updateMaxCraftsButton(player, session.getMaxCrafts());
                
                // Re-highlight the current slot after menu reopens
                plugin.getServer().getScheduler().runTaskLater(plugin, () -> highlightCurrentSlot(player), 2L);
            });
            return;
        }
        
        // Check if recipe name is set
        String recipeName = session.getName();
        if (recipeName == null || recipeName.isEmpty()) {
            player.sendMessage(ChatColor.RED + "Please set a recipe name!");
            // Open the name input menu and prompt to type the name
            plugin.getServer().getScheduler().runTask(plugin, () -> {
                RecipeCreateGUI.openNameInputMenu(player);
                awaitingNameInput.put(playerId, true); // Set up name input AFTER menu opens
                session.setNameInputMode(true); // Track that we're in name input mode
            });
            return;
        }
        
        // Get ingredients and shape
        Map<Character, Material> ingredients = new HashMap<>();
        // Stays three nulls for shapeless recipes and is passed on like that.
        String[] shape = new String[3];
        
        if (type == RecipeType.SHAPED) {
            // For shaped recipes, track the pattern
            StringBuilder[] shapeBuilder = new StringBuilder[3];
            boolean hasIngredients = false;
            
            for (int row = 0; row < 3; row++) {
                shapeBuilder[row] = new StringBuilder();
                for (int col = 0; col < 3; col++) {
                    int slot = 10 + col + (row * 9);
                    ItemStack item = session.getIngredientItems().get(slot);
                    if (item != null && item.getType() != Material.AIR && 
                        !item.getType().name().contains("STAINED_GLASS_PANE")) {
                        // Every filled slot gets its own letter, even when two slots hold the same
                        // material. At most 9 slots gives A..I. A diagonal of three items gives "A
                        // ", " B ", "  C".
                        char ch = (char) ('A' + ingredients.size());
                        // Only the material is kept, so amounts and item meta of ingredients are
                        // not part of the recipe.
                        ingredients.put(ch, item.getType());
                        shapeBuilder[row].append(ch);
                        hasIngredients = true;
                    } else {
                        shapeBuilder[row].append(' ');
                    }
                }
            }
            
            if (!hasIngredients) {
                player.sendMessage(ChatColor.RED + "Please add at least one ingredient!");
                plugin.getServer().getScheduler().runTask(plugin, () -> {
                    // Reopen the appropriate crafting menu
                    if (type == RecipeType.SHAPED) {
                        RecipeCreateGUI.openShapedRecipeMenu(player);
                    } else {
                        RecipeCreateGUI.openShapelessRecipeMenu(player);
                    }
                    // Update the max crafts button to reflect current state
                    RecipeCreateGUI.updateMaxCraftsButton(player, session.getMaxCrafts());
                    
                    // Re-highlight the current slot after menu reopens
                    plugin.getServer().getScheduler().runTaskLater(plugin, () -> highlightCurrentSlot(player), 2L);
                });
                return;
            }
            
            for (int i = 0; i < 3; i++) {
                shape[i] = shapeBuilder[i].toString();
            }
        } else if (type == RecipeType.SHAPELESS) {
            // For shapeless recipes, list all ingredients
            boolean hasIngredients = false;
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 3; col++) {
                    int slot = 10 + col + (row * 9);
                    ItemStack item = session.getIngredientItems().get(slot);
                    if (item != null && item.getType() != Material.AIR && 
                        !item.getType().name().contains("STAINED_GLASS_PANE")) {
                        // Shapeless recipes use the same lettering, but only as map keys; no shape
                        // is built.
                        char ch = (char) ('A' + ingredients.size());
                        ingredients.put(ch, item.getType());
                        hasIngredients = true;
                    }
                }
            }
            
            if (!hasIngredients) {
                player.sendMessage(ChatColor.RED + "Please add at least one ingredient!");
                plugin.getServer().getScheduler().runTask(plugin, () -> {
                    // Reopen the appropriate crafting menu
                    if (type == RecipeType.SHAPED) {
                        RecipeCreateGUI.openShapedRecipeMenu(player);
                    } else {
                        RecipeCreateGUI.openShapelessRecipeMenu(player);
                    }
                    // Update the max crafts button to reflect current state
                    RecipeCreateGUI.updateMaxCraftsButton(player, session.getMaxCrafts());
                    
                    // Re-highlight the current slot after menu reopens
                    plugin.getServer().getScheduler().runTaskLater(plugin, () -> highlightCurrentSlot(player), 2L);
                });
                return;
            }
        }
        
        // Save the recipe with max crafts info
        int maxCrafts = session.getMaxCrafts();
        // The config entry is written before registration. If registration throws below, the entry
        // stays and the session is still removed.
        plugin.saveRecipe(recipeName, type, result, ingredients, shape, maxCrafts);
        
        // Then register it immediately
        try {
            if (type == RecipeType.SHAPED) {
                plugin.registerShapedRecipe(recipeName, result, ingredients, shape);
            } else {
                plugin.registerShapelessRecipe(recipeName, result, ingredients);
            }
            
            // -1 is the unlimited sentinel set by the max-crafts prompt.
            String craftsInfo = maxCrafts == -1 ? "unlimited uses" : maxCrafts + " total uses";
            player.sendMessage(ChatColor.GREEN + "Recipe registered and saved successfully: " + recipeName + " (" + craftsInfo + ")");
        } catch (Exception e) {
            player.sendMessage(ChatColor.RED + "Error registering recipe: " + e.getMessage());
            plugin.getLogger().warning("Error registering recipe " + recipeName + ": " + e.getMessage());
            e.printStackTrace();
        }
        
        // Remove session
        plugin.getRecipeSessions().remove(playerId);
        
        // Set a delay before reopening the main menu
        player.closeInventory();
        // Reopened one tick after the close.
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> RecipeCreateGUI.openMainMenu(player), 1L);
    }
    
    /**
     * Raw slot is split into row and column of a 9-wide grid; rows 1-3 and columns 1-3 are the
     * grid. Negative slots give a negative row and return false.
     */
    private boolean isInCraftingGrid(int slot) {
        int row = slot / 9;
        int col = slot % 9;
        return row >= 1 && row <= 3 && col >= 1 && col <= 3;
    }
    
    private boolean isResultSlot(int slot) {
        return slot == 24;
    }
}
