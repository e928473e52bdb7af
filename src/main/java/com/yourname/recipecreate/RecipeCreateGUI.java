/*
 * Builds the chest-style menus for creating custom crafting recipes: a 27-slot main menu, two
 * 54-slot recipe editors with the same layout, and a 9-slot name prompt. Each opener creates a new
 * inventory with a fixed dark-green title, puts buttons made by createGuiItem at fixed slots,
 * fills unused slots with blank glass panes and opens it for the player. updateMaxCraftsButton
 * recognises an editor only by those exact titles and rewrites slot 43 of whatever top inventory
 * is open, so it changes nothing unless an editor menu is showing.
 */
package com.yourname.recipecreate;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds no state: every method is static and every menu is a new Inventory, so the slot numbers
 * and titles are what any click handling has to match.
 */
public class RecipeCreateGUI {

    /**
     * Three rows of nine slots: the three main buttons sit in the middle row at columns 2, 4 and
     * 6, help sits at the bottom centre and exit at the bottom-right corner.
     */
    public static void openMainMenu(Player player) {
        Inventory menu = Bukkit.createInventory(player, 27, ChatColor.DARK_GREEN + "RecipeCreateX - Main Menu");

        // Create buttons
        ItemStack shapedRecipeButton = createGuiItem(
            Material.CRAFTING_TABLE,
            ChatColor.GREEN + "Create Shaped Recipe",
            ChatColor.GRAY + "Create a recipe with a specific pattern"
        );
        menu.setItem(11, shapedRecipeButton);

        ItemStack shapelessRecipeButton = createGuiItem(
            Material.BREWING_STAND,
            ChatColor.GREEN + "Create Shapeless Recipe",
            ChatColor.GRAY + "Create a recipe with no specific pattern"
        );
        menu.setItem(13, shapelessRecipeButton);

        // List button
        ItemStack listButton = createGuiItem(
            Material.BOOK,
            ChatColor.YELLOW + "List Recipes",
            ChatColor.GRAY + "View all custom recipes"
        );
        menu.setItem(15, listButton);

        // Help button
        ItemStack helpButton = createGuiItem(
            Material.COMPASS,
            ChatColor.AQUA + "Help",
            ChatColor.GRAY + "Show plugin help"
        );
        menu.setItem(22, helpButton);

        // Exit button
        ItemStack exitButton = createGuiItem(
            Material.BARRIER,
            ChatColor.RED + "Exit",
            ChatColor.GRAY + "Close this menu"
        );
        menu.setItem(26, exitButton);

        // Fill empty slots with glass panes
        for (int i = 0; i < 27; i++) {
            // Only slots still null get a pane, so the buttons set above are kept; the pane's
            // single-space name keeps its tooltip label blank.
            if (menu.getItem(i) == null) {
                menu.setItem(i, createGuiItem(Material.BLACK_STAINED_GLASS_PANE, " "));
            }
        }

        player.openInventory(menu);
    }

    public static void openShapedRecipeMenu(Player player) {
        // Six rows of nine. The ingredient area is rows 1–3, columns 1–3 (slots 10–12, 19–21,
        // 28–30), and the border items frame it on all four sides.
        Inventory menu = Bukkit.createInventory(player, 54, ChatColor.DARK_GREEN + "RecipeCreateX - Shaped Recipe");

        // Border item for the 3x3 crafting grid, in a special color
        ItemStack gridBorder = createGuiItem(Material.LIGHT_BLUE_STAINED_GLASS_PANE, 
            ChatColor.BLUE + "Crafting Grid", ChatColor.GRAY + "Place ingredients here");
        
        // Set up the border around the 3x3 crafting grid area
        menu.setItem(1, gridBorder); // Top border
        menu.setItem(2, gridBorder);
        menu.setItem(3, gridBorder);
        // Left and right borders are columns 0 and 4 of rows 1–3. The corners 0, 4, 36 and 40 are
        // not set here, so the fill loop turns them gray.
        menu.setItem(9, gridBorder); // Left border
        menu.setItem(18, gridBorder);
        menu.setItem(27, gridBorder);
        menu.setItem(13, gridBorder); // Right border
        menu.setItem(22, gridBorder);
        menu.setItem(31, gridBorder);
        menu.setItem(37, gridBorder); // Bottom border
        menu.setItem(38, gridBorder);
        menu.setItem(39, gridBorder);

        // Create arrow indicator pointing to result
        ItemStack arrowItem = createGuiItem(Material.ARROW, ChatColor.WHITE + "→", ChatColor.GRAY + "Creates");
        // Slot 23 is row 2, column 5, between the right border at 22 and the result slot at 24.
        menu.setItem(23, arrowItem);
        
        // Name display/input
        ItemStack nameInput = createGuiItem(Material.NAME_TAG, ChatColor.YELLOW + "Recipe Name", 
            ChatColor.GRAY + "Click to set the recipe name");
        // Name and max-crafts buttons share row 4 at columns 6 and 7. updateMaxCraftsButton writes
        // to the same slot 43, so the two must stay in step.
        menu.setItem(42, nameInput);

        // Max crafts display/input
        ItemStack maxCraftsInput = createGuiItem(Material.HOPPER, 
            ChatColor.GOLD + "Max Crafts: Unlimited",
            ChatColor.GRAY + "Click to set usage limit",
            ChatColor.GRAY + "Leave unlimited or set a number",
            ChatColor.AQUA + "Examples:", 
            ChatColor.WHITE + "• 1 = Only one person can craft",
            ChatColor.WHITE + "• 5 = Can be crafted 5 times total", 
            ChatColor.WHITE + "• Unlimited = No limit");
        menu.setItem(43, maxCraftsInput);

        // Save button
        ItemStack saveButton = createGuiItem(Material.EMERALD_BLOCK, ChatColor.GREEN + "Save Recipe",
            ChatColor.GRAY + "Click to save this recipe");
        // Save and cancel sit in the bottom row, next to the instructions item at 49.
        menu.setItem(51, saveButton);

        // Cancel button
        ItemStack cancelButton = createGuiItem(Material.REDSTONE_BLOCK, ChatColor.RED + "Cancel",
            ChatColor.GRAY + "Click to cancel");
        menu.setItem(52, cancelButton);

        // Instructions
        ItemStack instructionsButton = createGuiItem(Material.PAPER, ChatColor.AQUA + "Instructions",
            ChatColor.GRAY + "Click items in your inventory to add",
            ChatColor.GRAY + "to recipe. Click empty space to skip a slot.",
            ChatColor.GRAY + "Yellow highlight shows current slot.");
        menu.setItem(49, instructionsButton);
        
        // Set up the slot highlighter for the crafting grid slots
        ItemStack highlightItem = createGuiItem(Material.YELLOW_STAINED_GLASS_PANE,
            ChatColor.YELLOW + "Current Selection", ChatColor.GRAY + "Click an item in your inventory",
            ChatColor.GRAY + "to place it here");
        // Slot 10 is the first cell of the ingredient area, so the yellow pane takes that cell.
        // The other eight grid cells stay empty for ingredients.
        menu.setItem(10, highlightItem); // Default to first slot
        
        // Fill rest of menu with glass panes, leaving the grid and the result slot (24) free
        for (int i = 0; i < 54; i++) {
            // Grid cells and slot 24 are skipped so they stay empty. For example, slot 0 is row 0
            // and gets a gray pane, while slot 20 is row 2, column 2 and is left empty. Slots
            // already set, such as the borders and buttons, are also skipped because they are not
            // null.
            if (!isInCraftingGrid(i) && i != 24 && menu.getItem(i) == null) {
                menu.setItem(i, createGuiItem(Material.GRAY_STAINED_GLASS_PANE, " "));
            }
        }

        player.openInventory(menu);
    }

    public static void openShapelessRecipeMenu(Player player) {
        // Same slot layout as the shaped editor; only the title, border colour and border text
        // differ. A slot change in one editor has to be made in the other as well, or
        // updateMaxCraftsButton and the grid check will not match both.
        Inventory menu = Bukkit.createInventory(player, 54, ChatColor.DARK_GREEN + "RecipeCreateX - Shapeless Recipe");

        // Border item for the ingredient grid
        ItemStack gridBorder = createGuiItem(Material.PURPLE_STAINED_GLASS_PANE, 
            ChatColor.LIGHT_PURPLE + "Ingredients", ChatColor.GRAY + "Place ingredients here (order doesn't matter)");
        
        // Set up the border around the 3x3 crafting grid area
        menu.setItem(1, gridBorder); // Top border
        menu.setItem(2, gridBorder);
        menu.setItem(3, gridBorder);
        menu.setItem(9, gridBorder); // Left border
        menu.setItem(18, gridBorder);
        menu.setItem(27, gridBorder);
        menu.setItem(13, gridBorder); // Right border
        menu.setItem(22, gridBorder);
        menu.setItem(31, gridBorder);
        menu.setItem(37, gridBorder); // Bottom border
        menu.setItem(38, gridBorder);
        menu.setItem(39, gridBorder);

        // Create arrow indicator pointing to result
        ItemStack arrowItem = createGuiItem(Material.ARROW, ChatColor.WHITE + "→", ChatColor.GRAY + "Creates");
        menu.setItem(23, arrowItem);
        
        // Name display/input
        ItemStack nameInput = createGuiItem(Material.NAME_TAG, ChatColor.YELLOW + "Recipe Name", 
            ChatColor.GRAY + "Click to set the recipe name");
        menu.setItem(42, nameInput);

        // Max crafts display/input
        ItemStack maxCraftsInput = createGuiItem(Material.HOPPER, 
            ChatColor.GOLD + "Max Crafts: Unlimited",
            ChatColor.GRAY + "Click to set usage limit",
            ChatColor.GRAY + "Leave unlimited or set a number",
            ChatColor.AQUA + "Examples:",
            ChatColor.WHITE + "• 1 = Only one person can craft",
            ChatColor.WHITE + "• 5 = Can be crafted 5 times total",
            ChatColor.WHITE + "• Unlimited = No limit");
        menu.setItem(43, maxCraftsInput);

        // Save button
        ItemStack saveButton = createGuiItem(Material.EMERALD_BLOCK, ChatColor.GREEN + "Save Recipe",
            ChatColor.GRAY + "Click to save this recipe");
        menu.setItem(51, saveButton);

        // Cancel button
        ItemStack cancelButton = createGuiItem(Material.REDSTONE_BLOCK, ChatColor.RED + "Cancel",
            ChatColor.GRAY + "Click to cancel");
        menu.setItem(52, cancelButton);

        // Instructions
        ItemStack instructionsButton = createGuiItem(Material.PAPER, ChatColor.AQUA + "Instructions",
            ChatColor.GRAY + "Click items in your inventory to add",
            ChatColor.GRAY + "to recipe. Click empty space to skip a slot.",
            ChatColor.GRAY + "Yellow highlight shows current slot.");
        menu.setItem(49, instructionsButton);
        
        // Set up the slot highlighter for the crafting grid slots
        ItemStack highlightItem = createGuiItem(Material.YELLOW_STAINED_GLASS_PANE,
            ChatColor.YELLOW + "Current Selection", ChatColor.GRAY + "Click an item in your inventory",
            ChatColor.GRAY + "to place it here");
        menu.setItem(10, highlightItem); // Default to first slot
        
        // Fill rest of menu with glass panes, leaving the grid and the result slot (24) free
        for (int i = 0; i < 54; i++) {
            if (!isInCraftingGrid(i) && i != 24 && menu.getItem(i) == null) {
                menu.setItem(i, createGuiItem(Material.GRAY_STAINED_GLASS_PANE, " "));
            }
        }

        player.openInventory(menu);
    }

    // Helper method to check if a slot is in the crafting grid
    private static boolean isInCraftingGrid(int slot) {
        // Maps a flat slot index to row and column in a nine-wide inventory. For example, slot 30
        // gives row 3, column 3, which is true; slot 31 gives column 4, which is false; slot 40
        // gives row 4, which is false.
        int row = slot / 9;
        int col = slot % 9;
        return row >= 1 && row <= 3 && col >= 1 && col <= 3;
    }

    // Method to update just the Max Crafts button 
    public static void updateMaxCraftsButton(Player player, int maxCrafts) {
        // The top inventory is the open menu, not the player's own inventory, so slot 43 here
        // means the editor's hopper slot.
        Inventory inv = player.getOpenInventory().getTopInventory();
        String title = player.getOpenInventory().getTitle();
        
        // Only update if in a recipe creation GUI
        if (title.equals(ChatColor.DARK_GREEN + "RecipeCreateX - Shaped Recipe") ||
            title.equals(ChatColor.DARK_GREEN + "RecipeCreateX - Shapeless Recipe")) {
            
            ItemStack maxCraftsButton;
            // Zero and negative values both count as unlimited. A positive value such as 5 gives
            // the name "Max Crafts: 5" and the lore line "Currently: 5 total uses".
            if (maxCrafts <= 0) {
                maxCraftsButton = createGuiItem(Material.HOPPER, 
                    ChatColor.GOLD + "Max Crafts: Unlimited",
                    ChatColor.GRAY + "Click to set usage limit",
                    ChatColor.GRAY + "Currently: Unlimited uses", 
                    ChatColor.AQUA + "Examples:",
                    ChatColor.WHITE + "• 1 = Only one person can craft",
                    ChatColor.WHITE + "• 5 = Can be crafted 5 times total");
            } else {
                maxCraftsButton = createGuiItem(Material.HOPPER,
                    ChatColor.GOLD + "Max Crafts: " + maxCrafts,
                    ChatColor.GRAY + "Click to change usage limit",
                    ChatColor.GRAY + "Currently: " + maxCrafts + " total uses", 
                    ChatColor.AQUA + "Examples:",
                    ChatColor.WHITE + "• 1 = Only one person can craft",
                    ChatColor.WHITE + "• 0 = Unlimited uses");
            }
            
            // Only this one slot is replaced, so ingredients already placed in the grid stay where
            // they are.
            inv.setItem(43, maxCraftsButton);
        }
    }

    // GUI for naming the recipe
    public static void openNameInputMenu(Player player) {
        // A single row with no input slot. The paper at the centre slot tells the player to type
        // the name in chat, and cancel sits in the last slot.
        Inventory menu = Bukkit.createInventory(player, 9, ChatColor.DARK_GREEN + "RecipeCreateX - Set Name");

        ItemStack instructionsItem = createGuiItem(Material.PAPER, ChatColor.YELLOW + "Enter Recipe Name",
            ChatColor.GRAY + "Type the name in chat",
            ChatColor.GRAY + "Names must be unique and lowercase");
        
        ItemStack cancelButton = createGuiItem(Material.REDSTONE_BLOCK, ChatColor.RED + "Cancel",
            ChatColor.GRAY + "Click to cancel");

        menu.setItem(4, instructionsItem);
        menu.setItem(8, cancelButton);

        player.openInventory(menu);
    }

    /**
     * Every GUI item is a stack of one with the given display name and each lore argument as a
     * separate lore line. If no lore is passed, the lore list is empty.
     */
    private static ItemStack createGuiItem(final Material material, final String name, final String... lore) {
        final ItemStack item = new ItemStack(material, 1);
        final ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(name);
        meta.setLore(Arrays.asList(lore));
        // Hides attribute lines, such as tool damage, so the tooltip shows only the name and lore.
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        // The meta is changed on a copy, so it has to be written back or the name and lore would
        // not appear on the item.
        item.setItemMeta(meta);
        return item;
    }
}
