/*
 * Registers custom crafting recipes that players build, stores them in the plugin config, and
 * enforces optional per-recipe craft limits. On enable the config is loaded, the command and two
 * listeners are registered, and loadRecipes rebuilds every saved recipe and its usage counters
 * into three maps keyed by recipe name. Those maps are shared state. saveRecipe and loadRecipes
 * fill the limit map, and recordRecipeCraft bumps the count and first-crafter maps and writes them
 * back to the config. canCraftRecipe, getCraftBlockReason and the list and status subcommands read
 * them, while per-player RecipeSession objects hold a recipe still being built.
 */
package com.yourname.recipecreate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class RecipeCreateX extends JavaPlugin {
    /**
     * Cached once in onEnable; the nested command class reads and writes recipes through this
     * field, while the outer methods go through getConfig().
     */
    private FileConfiguration config;
    /**
     * One in-progress recipe per player, keyed by UUID; starting a shaped or shapeless subcommand
     * replaces any earlier session for that player.
     */
    private final Map<UUID, RecipeSession> recipeSessions = new HashMap<>();
    /**
     * Keys of the recipes this plugin has added to the server, so onDisable can remove them all
     * and deleteRecipe can drop one.
     */
    private final List<NamespacedKey> customRecipes = new ArrayList<>();
    /**
     * Set only when a plugin with the looked-up name is present at enable time; read through
     * isItemMakerXEnabled.
     */
    private boolean itemMakerXEnabled = false;
    /**
     * Times each recipe has been crafted, by recipe name; restored from the recipe-usage section
     * of the config at load.
     */
    private final Map<String, Integer> recipeCraftCounts = new HashMap<>();
    /**
     * A missing key means unlimited in every method of this class; saveRecipe only adds an entry
     * for a positive limit.
     */
    private final Map<String, Integer> recipeMaxCrafts = new HashMap<>();
    /**
     * UUID of the player who made a recipe's first craft, written when its count goes from 0 to 1.
     */
    private final Map<String, UUID> recipeCraftedBy = new HashMap<>();

    @Override
    public void onEnable() {
        // Writes the bundled default config only if none exists yet, so getConfig() below reads
        // the server's copy.
        saveDefaultConfig();
        config = getConfig();
        getCommand("recipecreate").setExecutor(new RecipeCreateCommand());
        getServer().getPluginManager().registerEvents(new RecipeCreateMenuHandler(this), this);
        getServer().getPluginManager().registerEvents(new RecipeCraftListener(this), this);

        // The check runs once at startup; a plugin with that name loaded later does not change the
        // flag.
        if (Bukkit.getPluginManager().getPlugin("ItemMakerX") != null) {
            itemMakerXEnabled = true;
            getLogger().info("ItemMakerX detected! Integration enabled.");
        }
        // Runs after the listeners are registered; each saved recipe is added to the server here
        // and its limit and counts are restored.
        loadRecipes();
        getLogger().info(ChatColor.GREEN + "RecipeCreateX has been enabled!");
    }

    @Override
    public void onDisable() {
        // Removes each recipe this plugin added, so none stay registered once the plugin is
        // disabled or reloaded.
        for (NamespacedKey key : customRecipes) {
            Bukkit.removeRecipe(key);
        }
        getLogger().info(ChatColor.RED + "RecipeCreateX has been disabled!");
    }

    public Map<UUID, RecipeSession> getRecipeSessions() {
        return recipeSessions;
    }

    public boolean isItemMakerXEnabled() {
        return itemMakerXEnabled;
    }

    /**
     * Gives true when limits are switched off in settings (on by default), when the recipe has no
     * limit entry, or when fewer crafts than the limit have been made; for example a limit of 3
     * with 2 crafts allows one more. A limit of 1 that has already been used goes through the
     * first-crafter branch below.
     */
    public boolean canCraftRecipe(String recipeName, Player player) {
        if (!getConfig().getBoolean("settings.enable-usage-limits", true)) {
            return true;
        }

        if (!recipeMaxCrafts.containsKey(recipeName)) {
            return true; // Unlimited uses
        }

        int maxCrafts = recipeMaxCrafts.get(recipeName);
        int currentCrafts = recipeCraftCounts.getOrDefault(recipeName, 0);

        if (maxCrafts == 1 && currentCrafts >= 1) {
            UUID firstCrafter = recipeCraftedBy.get(recipeName);
            return firstCrafter != null && firstCrafter.equals(player.getUniqueId()) && currentCrafts < maxCrafts;
        }

        return currentCrafts < maxCrafts;
    }

    /**
     * Returns a chat message template explaining why a craft is refused, or null when nothing
     * blocks it; the text still holds untranslated & colour codes. For a single-use recipe already
     * used by a different player the message names that player; otherwise reaching the limit gives
     * the exhausted message.
     */
    public String getCraftBlockReason(String recipeName, Player player) {
        if (!recipeMaxCrafts.containsKey(recipeName)) {
            return null; // No block if unlimited
        }

        int maxCrafts = recipeMaxCrafts.get(recipeName);
        int currentCrafts = recipeCraftCounts.getOrDefault(recipeName, 0);

        if (maxCrafts == 1 && currentCrafts >= 1) {
            UUID firstCrafter = recipeCraftedBy.get(recipeName);
            if (firstCrafter != null && !firstCrafter.equals(player.getUniqueId())) {
                String firstCrafterName = getServer().getOfflinePlayer(firstCrafter).getName();
                return getConfig().getString("messages.recipe-used-by-other", "&cThis recipe has already been used by {player}!")
                        .replace("{player}", firstCrafterName);
            }
        }

        if (currentCrafts >= maxCrafts) {
            return getConfig().getString("messages.recipe-exhausted", "&cThis recipe has reached its maximum usage limit!");
        }

        return null;
    }

    /**
     * Counts one craft, records the first crafter, persists both under recipe-usage.<name> and
     * then tells the player what is left. The count is kept for unlimited recipes too, so their
     * first crafter is known as well.
     */
    public void recordRecipeCraft(String recipeName, Player player) {
        int currentCrafts = recipeCraftCounts.getOrDefault(recipeName, 0);
        recipeCraftCounts.put(recipeName, currentCrafts + 1);

        // Only the craft that takes the count from 0 to 1 sets the first crafter; later crafts
        // never overwrite it.
        if (currentCrafts == 0) {
            recipeCraftedBy.put(recipeName, player.getUniqueId());
        }

        // Save to config
        getConfig().set("recipe-usage." + recipeName + ".crafts", currentCrafts + 1);
        if (recipeCraftedBy.containsKey(recipeName)) {
            getConfig().set("recipe-usage." + recipeName + ".first-crafter", recipeCraftedBy.get(recipeName).toString());
        }
        // Saving on every craft keeps the counts across restarts, since loadRecipes reads them
        // back from this section.
        saveConfig();

        // Tell the player how many uses are left
        sendCraftFeedback(recipeName, player);
    }

    /**
     * Example with a limit of 3: after the second craft remaining is 1 and the player sees the
     * remaining-uses message; after the third it is 0, so the last-use message is sent and, unless
     * announce-recipe-depletion is false, the whole server gets a broadcast.
     */
    private void sendCraftFeedback(String recipeName, Player player) {
        if (!recipeMaxCrafts.containsKey(recipeName)) {
            return; // Unlimited recipe, no feedback needed
        }

        int maxCrafts = recipeMaxCrafts.get(recipeName);
        // A plain get is enough here because recordRecipeCraft, the only caller, has just stored a
        // count for this name.
        int currentCrafts = recipeCraftCounts.get(recipeName);
        int remaining = maxCrafts - currentCrafts;

        if (remaining > 0) {
            String message = getConfig().getString("messages.recipe-crafted-remaining", "&eRecipe crafted! {remaining} uses remaining.")
                    .replace("{remaining}", String.valueOf(remaining));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
        } else {
            String message = getConfig().getString("messages.recipe-crafted-last", "&eRecipe crafted! This was the last use of this recipe.");
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));

            if (getConfig().getBoolean("settings.announce-recipe-depletion", true)) {
                String broadcastMessage = getConfig().getString("messages.recipe-depleted-broadcast",
                                "&6{player} has used the last craft of recipe: {recipe}")
                        .replace("{player}", player.getName())
                        .replace("{recipe}", recipeName);
                getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', broadcastMessage));
            }
        }
    }

    /**
     * Returns -1 for unlimited recipes, otherwise the limit minus crafts clamped at zero; a limit
     * of 5 with 7 recorded crafts gives 0, not -2.
     */
    public int getRemainingCrafts(String recipeName) {
        if (!recipeMaxCrafts.containsKey(recipeName)) {
            return -1; // Unlimited
        }
        int maxCrafts = recipeMaxCrafts.get(recipeName);
        int currentCrafts = recipeCraftCounts.getOrDefault(recipeName, 0);
        return Math.max(0, maxCrafts - currentCrafts);
    }

    /**
     * Writes the recipe under recipes.<name>: the type name, the result item as serialised by the
     * config, one material name per ingredient character, the shape rows for shaped recipes, and
     * max-crafts only when positive. A limit of 0, or the session default of -1, therefore saves
     * an unlimited recipe. Registering the recipe with the server is a separate call.
     */
    public void saveRecipe(String recipeName, RecipeType type, ItemStack resultItem,
                           Map<Character, Material> ingredients, String[] shape, int maxCrafts) {
        getConfig().set("recipes." + recipeName + ".type", type.name());
        getConfig().set("recipes." + recipeName + ".result", resultItem);

        for (Map.Entry<Character, Material> entry : ingredients.entrySet()) {
            // Character keys become config path segments, so 'A' lands at
            // recipes.<name>.ingredients.A and loadRecipes reads back the first character of that
            // key.
            getConfig().set("recipes." + recipeName + ".ingredients." + entry.getKey(), entry.getValue().name());
        }

        if (type == RecipeType.SHAPED) {
            getConfig().set("recipes." + recipeName + ".shape", Arrays.asList(shape));
        }

        if (maxCrafts > 0) {
            getConfig().set("recipes." + recipeName + ".max-crafts", maxCrafts);
            recipeMaxCrafts.put(recipeName, maxCrafts);
        }

        saveConfig();
    }

    /**
     * Each entry under recipes is rebuilt inside its own try block, so a bad type, material or
     * UUID string, or a registration the server rejects, is logged and the remaining recipes still
     * load.
     */
    public void loadRecipes() {
        if (getConfig().contains("recipes")) {
            ConfigurationSection recipesSection = getConfig().getConfigurationSection("recipes");
            if (recipesSection != null) {
                for (String key : recipesSection.getKeys(false)) {
                    try {
                        String typeStr = getConfig().getString("recipes." + key + ".type");
                        // valueOf throws on an unknown or absent type name, which the catch below
                        // turns into a warning for this recipe only.
                        RecipeType type = RecipeType.valueOf(typeStr);

                        ItemStack result = getConfig().getItemStack("recipes." + key + ".result");

                        Map<Character, Material> ingredients = new HashMap<>();
                        ConfigurationSection ingredientsSection = getConfig().getConfigurationSection("recipes." + key + ".ingredients");
                        if (ingredientsSection != null) {
                            for (String charKey : ingredientsSection.getKeys(false)) {
                                char c = charKey.charAt(0);
                                String materialName = ingredientsSection.getString(charKey);
                                Material material = Material.valueOf(materialName);
                                ingredients.put(c, material);
                            }
                        }

                        // Any stored max-crafts value is taken as given here, even one edited into
                        // the file by hand.
                        if (getConfig().contains("recipes." + key + ".max-crafts")) {
                            int maxCrafts = getConfig().getInt("recipes." + key + ".max-crafts");
                            recipeMaxCrafts.put(key, maxCrafts);
                        }

                        // Restores the count and first crafter written by recordRecipeCraft; a
                        // recipe never crafted has no recipe-usage entry and keeps the defaults.
                        if (getConfig().contains("recipe-usage." + key)) {
                            int crafts = getConfig().getInt("recipe-usage." + key + ".crafts", 0);
                            recipeCraftCounts.put(key, crafts);

                            String firstCrafterStr = getConfig().getString("recipe-usage." + key + ".first-crafter");
                            if (firstCrafterStr != null) {
                                recipeCraftedBy.put(key, UUID.fromString(firstCrafterStr));
                            }
                        }

                        if (type == RecipeType.SHAPED) {
                            // getStringList returns the rows in saved order; registerShapedRecipe
                            // then drops the blank ones.
                            List<String> shape = getConfig().getStringList("recipes." + key + ".shape");
                            registerShapedRecipe(key, result, ingredients, shape.toArray(new String[0]));
                        } else {
                            registerShapelessRecipe(key, result, ingredients);
                        }

                        String maxCraftsInfo = recipeMaxCrafts.containsKey(key) ?
                                " (max crafts: " + recipeMaxCrafts.get(key) + ")" : " (unlimited)";
                        getLogger().info("Loaded recipe: " + key + maxCraftsInfo);
                    } catch (Exception e) {
                        getLogger().warning("Failed to load recipe: " + key + " - " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Blank rows are dropped before the pattern is set, so a saved grid of "AB ", "   ", "C  "
     * becomes the two rows "AB " and "C  ", each kept row keeping its spaces and width. A pattern
     * with no non-blank row is rejected with an exception. The space key is skipped because a
     * space in a Bukkit shape marks an empty slot rather than an ingredient.
     */
    public void registerShapedRecipe(String key, ItemStack result, Map<Character, Material> ingredients, String[] shape) {
        List<String> nonEmptyRows = new ArrayList<>();
        for (String row : shape) {
            if (!row.trim().isEmpty()) {
                nonEmptyRows.add(row);
            }
        }

        if (nonEmptyRows.isEmpty()) {
            throw new IllegalArgumentException("Recipe has no pattern!");
        }

        // The key is this plugin's namespace plus the recipe name, the same pair deleteRecipe
        // rebuilds to remove it.
        NamespacedKey recipeKey = new NamespacedKey(this, key);
        ShapedRecipe recipe = new ShapedRecipe(recipeKey, result);

        recipe.shape(nonEmptyRows.toArray(new String[0]));

        for (Map.Entry<Character, Material> entry : ingredients.entrySet()) {
            if (entry.getKey() != ' ') {
                recipe.setIngredient(entry.getKey(), entry.getValue());
            }
        }

        // The key is tracked only after addRecipe returns, so a recipe the server refused with an
        // exception is not tracked.
        Bukkit.addRecipe(recipe);
        customRecipes.add(recipeKey);
        getLogger().info("Registered shaped recipe: " + key);
    }

    /**
     * Each value of the ingredient map becomes one required item, so the characters themselves are
     * ignored and two characters mapped to the same material need two of that item.
     */
    public void registerShapelessRecipe(String key, ItemStack result, Map<Character, Material> ingredients) {
        NamespacedKey recipeKey = new NamespacedKey(this, key);
        ShapelessRecipe recipe = new ShapelessRecipe(recipeKey, result);

        for (Material material : ingredients.values()) {
            recipe.addIngredient(material);
        }

        Bukkit.addRecipe(recipe);
        customRecipes.add(recipeKey);
        getLogger().info("Registered shapeless recipe: " + key);
    }

    /**
     * These getters hand out the live maps, so any change made through them alters the state the
     * limit checks read.
     */
    public Map<String, Integer> getRecipeMaxCrafts() {
        return recipeMaxCrafts;
    }

    public Map<String, Integer> getRecipeCraftCounts() {
        return recipeCraftCounts;
    }

    public Map<String, UUID> getRecipeCraftedBy() {
        return recipeCraftedBy;
    }

    public enum RecipeType {
        SHAPED, SHAPELESS
    }

    /**
     * Inner class, so a session can only be created through an instance of the plugin, as the
     * command handler does. currentSlotIndex starts at -1 and the shaped and shapeless subcommands
     * set it to 0; maxCrafts stays -1 until set, which saveRecipe treats as unlimited.
     */
    public class RecipeSession {
        private RecipeType type;
        private String name;
        private int currentSlotIndex = -1;
        private ItemStack resultItem;
        /**
         * Ingredient items keyed by slot index; setting the same slot again replaces the earlier
         * item.
         */
        private Map<Integer, ItemStack> ingredientItems = new HashMap<>();
        private boolean nameInputMode = false;
        private int maxCrafts = -1;

        public RecipeSession(RecipeType type) {
            this.type = type;
        }

        public RecipeType getType() { return type; }
        public void setType(RecipeType type) { this.type = type; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getCurrentSlotIndex() { return currentSlotIndex; }
        public void setCurrentSlotIndex(int index) { this.currentSlotIndex = index; }
        public ItemStack getResultItem() { return resultItem; }
        public void setResultItem(ItemStack item) { this.resultItem = item; }
        public Map<Integer, ItemStack> getIngredientItems() { return ingredientItems; }
        public void setIngredientItem(int slot, ItemStack item) {
            ingredientItems.put(slot, item);
        }
        public boolean isNameInputMode() { return nameInputMode; }
        public void setNameInputMode(boolean mode) { this.nameInputMode = mode; }
        public int getMaxCrafts() { return maxCrafts; }
        public void setMaxCrafts(int maxCrafts) { this.maxCrafts = maxCrafts; }
    }

    /**
     * Every branch returns true, so the server never prints the command's usage text. Subcommands
     * are matched case-insensitively and anything unknown falls through to the help list.
     */
    public class RecipeCreateCommand implements CommandExecutor {
        @Override
        public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "This command can only be used by players.");
                return true;
            }

            Player player = (Player) sender;

            // Non-players are turned away first, then players without recipecreate.use; both
            // checks apply to every subcommand, including list and delete.
            if (!player.hasPermission("recipecreate.use")) {
                player.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
                return true;
            }

            if (args.length == 0) {
                RecipeCreateGUI.openMainMenu(player);
                return true;
            }

            switch (args[0].toLowerCase()) {
                case "shaped":
                    // put replaces any unfinished session for this player, discarding its items.
                    recipeSessions.put(player.getUniqueId(), new RecipeSession(RecipeType.SHAPED));
                    recipeSessions.get(player.getUniqueId()).setCurrentSlotIndex(0);
                    RecipeCreateGUI.openShapedRecipeMenu(player);
                    return true;
                case "shapeless":
                    recipeSessions.put(player.getUniqueId(), new RecipeSession(RecipeType.SHAPELESS));
                    recipeSessions.get(player.getUniqueId()).setCurrentSlotIndex(0);
                    RecipeCreateGUI.openShapelessRecipeMenu(player);
                    return true;
                case "list":
                    listRecipes(player);
                    return true;
                case "delete":
                    if (args.length < 2) {
                        player.sendMessage(ChatColor.RED + "Usage: /recipecreate delete <name>");
                        return true;
                    }
                    deleteRecipe(player, args[1]);
                    return true;
                case "status":
                    if (args.length < 2) {
                        player.sendMessage(ChatColor.RED + "Usage: /recipecreate status <recipe_name>");
                        return true;
                    }
                    showRecipeStatus(player, args[1]);
                    return true;
                case "help":
                default:
                    sendHelpMessage(player);
                    return true;
            }
        }

        /**
         * Reads recipe names from the config but limits and counts from the in-memory maps, so a
         * recipe without a limit entry shows as Unlimited. For a limit of 4 with 1 craft the line
         * ends "3/4 left"; once crafts reach the limit it shows "Exhausted (4/4)".
         */
        private void listRecipes(Player player) {
            if (!config.contains("recipes") || config.getConfigurationSection("recipes").getKeys(false).isEmpty()) {
                player.sendMessage(ChatColor.YELLOW + "No custom recipes found.");
                return;
            }

            player.sendMessage(ChatColor.GOLD + "==== Custom Recipes ====");
            for (String name : config.getConfigurationSection("recipes").getKeys(false)) {
                ConfigurationSection recipe = config.getConfigurationSection("recipes." + name);
                String type = recipe.getString("type");
                String result = recipe.getItemStack("result").getType().name();

                int maxCrafts = recipeMaxCrafts.getOrDefault(name, -1);
                int currentCrafts = recipeCraftCounts.getOrDefault(name, 0);
                String usageInfo;

                if (maxCrafts == -1) {
                    usageInfo = ChatColor.GREEN + "Unlimited";
                } else {
                    int remaining = maxCrafts - currentCrafts;
                    if (remaining <= 0) {
                        usageInfo = ChatColor.RED + "Exhausted (" + currentCrafts + "/" + maxCrafts + ")";
                    } else {
                        usageInfo = ChatColor.YELLOW + String.valueOf(remaining) + "/" + maxCrafts + " left";
                    }
                }

                player.sendMessage(ChatColor.YELLOW + name + ChatColor.WHITE + " - " +
                        ChatColor.GREEN + type + ChatColor.WHITE + " - " +
                        ChatColor.AQUA + result + ChatColor.WHITE + " - " + usageInfo);
            }
        }

        /**
         * NamespacedKey equality compares namespace and key, so the rebuilt key matches the one in
         * customRecipes. Both the recipe and its usage section are cleared from memory and config,
         * so recreating the same name starts from zero crafts.
         */
        private void deleteRecipe(Player player, String name) {
            if (!config.contains("recipes." + name)) {
                player.sendMessage(ChatColor.RED + "Recipe not found: " + name);
                return;
            }

            NamespacedKey key = new NamespacedKey(RecipeCreateX.this, name);
            Bukkit.removeRecipe(key);
            customRecipes.remove(key);
            recipeMaxCrafts.remove(name);
            recipeCraftCounts.remove(name);
            recipeCraftedBy.remove(name);

            config.set("recipes." + name, null);
            config.set("recipe-usage." + name, null);
            saveConfig();

            player.sendMessage(ChatColor.GREEN + "Recipe deleted: " + name);
        }

        /**
         * The limit lines appear only for limited recipes; "Never been crafted" shows only when
         * there is no first crafter and the count is zero.
         */
        private void showRecipeStatus(Player player, String recipeName) {
            if (!config.contains("recipes." + recipeName)) {
                player.sendMessage(ChatColor.RED + "Recipe not found: " + recipeName);
                return;
            }

            int maxCrafts = recipeMaxCrafts.getOrDefault(recipeName, -1);
            int currentCrafts = recipeCraftCounts.getOrDefault(recipeName, 0);
            UUID firstCrafter = recipeCraftedBy.get(recipeName);

            player.sendMessage(ChatColor.GOLD + "=== Recipe Status: " + recipeName + " ===");

            if (maxCrafts == -1) {
                player.sendMessage(ChatColor.GREEN + "Usage limit: Unlimited");
            } else {
                player.sendMessage(ChatColor.GREEN + "Usage limit: " + maxCrafts);
                player.sendMessage(ChatColor.YELLOW + "Times crafted: " + currentCrafts);
                player.sendMessage(ChatColor.AQUA + "Remaining uses: " + Math.max(0, maxCrafts - currentCrafts));
            }

            if (firstCrafter != null) {
                String firstCrafterName = getServer().getOfflinePlayer(firstCrafter).getName();
                player.sendMessage(ChatColor.LIGHT_PURPLE + "First crafted by: " + firstCrafterName);
            } else if (currentCrafts == 0) {
                player.sendMessage(ChatColor.GRAY + "Never been crafted");
            }
        }

        /**
         * Mirrors the subcommands handled in onCommand; the help subcommand and any unknown one
         * lead here.
         */
        private void sendHelpMessage(Player player) {
            player.sendMessage(ChatColor.GOLD + "===== RecipeCreateX Commands =====");
            player.sendMessage(ChatColor.YELLOW + "/recipecreate" + ChatColor.WHITE + " - Open the main GUI");
            player.sendMessage(ChatColor.YELLOW + "/recipecreate shaped" + ChatColor.WHITE + " - Create a shaped recipe");
            player.sendMessage(ChatColor.YELLOW + "/recipecreate shapeless" + ChatColor.WHITE + " - Create a shapeless recipe");
            player.sendMessage(ChatColor.YELLOW + "/recipecreate list" + ChatColor.WHITE + " - List all custom recipes");
            player.sendMessage(ChatColor.YELLOW + "/recipecreate delete <name>" + ChatColor.WHITE + " - Delete a custom recipe");
            player.sendMessage(ChatColor.YELLOW + "/recipecreate status <name>" + ChatColor.WHITE + " - Check recipe usage status");
        }
    }
}
