/*
 * Drives the plug-in through a console server that plays players' commands, clicks, drags and chat
 * lines, and checks the text the server prints and the config.yml it saves. The start method
 * builds a server on the test's folder, and act sends lines to it. Each of them returns only the
 * output of its own call. Restarting on the same folder brings back what an earlier run saved,
 * which the persistence tests rely on.
 */
package com.yourname.recipecreate;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ServerConsole;

/** Each test plays a player on the stand-in server, which loads the plug-in from the test class path. */
class RecipeCreateXTest {
    /**
     * A fresh folder per test holds the server's plugins directory, so tests share no saved
     * recipes, but restarts within one test do.
     */
    @TempDir
    File folder;
    /**
     * Collects everything the server prints, such as the enable message, player messages prefixed
     * with the player's name in brackets, and dropped items.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private ServerConsole server;

    /** Starts (or, on the same folder, restarts) the server with the plug-in and the player Steve. */
    private String start() throws Exception {
        output.reset();
        // The test class loader lets the server find the plug-in's classes. The autoflushing UTF-8
        // stream makes each line readable as soon as it is printed.
        server = new ServerConsole(folder, getClass().getClassLoader(), new PrintStream(output, true, StandardCharsets.UTF_8));
        return output.toString(StandardCharsets.UTF_8);
    }

    /** Plays the actions of the current player and returns what the server printed. */
    private String act(String... lines) {
        output.reset();
        for (String line : lines) {
            // Lines run one after another, so a chat line typed after a click that asks for input
            // answers that prompt.
            server.handle(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    /** Designs in the editor and saves a recipe of two diamonds (slots 10 and 20) that gives an emerald. */
    private String saveRecipe(String type, String name, String maxCrafts) {
        // Given items fill raw slots from 54 in order, so 54 holds the diamonds and 55 the
        // emerald. Each click on 60 moves the highlighted grid slot, which places the second
        // diamond at 20. Setting the result asks for the name, then 43 asks for the max crafts and
        // 51 saves.
        return act("give DIAMOND 2", "give EMERALD", "/recipecreate " + type, "click 54", "click 60", "click 60", "click 60",
                "click 54", "click 60", "click 60", "click 60", "click 60", "click 55", name, "click 43", maxCrafts, "click 51");
    }

    private Path configFile() {
        return new File(folder, "plugins/RecipeCreateX/config.yml").toPath();
    }

    private String config() throws Exception {
        // Read anew each call, so it shows the latest save.
        return Files.readString(configFile());
    }

    private static void assertSays(String output, String... expected) {
        for (String text : expected) {
            // A plain substring check, so the order of the expected texts does not matter.
            assertTrue(output.contains(text), "expected \"" + text + "\" in:\n" + output);
        }
    }

    @Test
    void startWritesDefaultConfigAndSetsTheCommandAndListeners() throws Exception {
        assertSays(start(), "Enabled RecipeCreateX");
        // The default config keeps the '&' codes of its messages untranslated.
        assertSays(config(), "enable-usage-limits: true", "recipe-exhausted: '&cThis recipe has reached its maximum usage limit!'");
        // Opening the shapeless editor from slot 13 shows that both the command and the menu
        // clicks are wired up.
        assertSays(act("/recipecreate", "click 13", "show"), "RecipeCreateX - Shapeless Recipe");
    }

    @Test
    void commandOpensMainMenuAndRefusesConsoleAndPlayersWithoutPermission() throws Exception {
        start();
        assertSays(act("/recipecreate", "show"), "RecipeCreateX - Main Menu (raw slots 0-26)", "11: 1 x CRAFTING_TABLE",
                "13: 1 x BREWING_STAND", "15: 1 x BOOK", "22: 1 x COMPASS", "26: 1 x BARRIER", "25: 1 x BLACK_STAINED_GLASS_PANE");
        assertSays(act("console /recipecreate"), "[console] This command can only be used by players.");
        // The added player has no permission, so the view stays on the plain crafting inventory.
        assertSays(act("player Alex", "/recipecreate", "show"), "[Alex] You don't have permission to use this command.", "Crafting");
    }

    @Test
    void mainMenuButtonsOpenEditorsListHelpAndClose() throws Exception {
        start();
        assertSays(act("/recipecreate", "click 11", "show"), "RecipeCreateX - Shaped Recipe", "10: 1 x YELLOW_STAINED_GLASS_PANE");
        assertSays(act("/recipecreate", "click 13", "show"), "RecipeCreateX - Shapeless Recipe");
        assertSays(act("/recipecreate", "click 15", "show"), "No custom recipes found.", "Crafting (raw");
        assertSays(act("/recipecreate", "click 22", "show"), "===== RecipeCreateX Commands =====", "Crafting (raw");
        assertSays(act("/recipecreate", "click 26", "show"), "Crafting (raw");
    }

    @Test
    void shapedAndShapelessCommandsOpenAnEditorThatReopensAfterChat() throws Exception {
        start();
        assertSays(act("/recipecreate shapeless", "show"), "RecipeCreateX - Shapeless Recipe");
        // The chat answer is lower-cased and the editor reopens without an exception.
        String reopened = act("/recipecreate shaped", "click 42", "Pick", "show");
        assertSays(reopened, "Recipe name set to: pick", "RecipeCreateX - Shaped Recipe", "10: 1 x YELLOW_STAINED_GLASS_PANE");
        assertFalse(reopened.contains("Exception"), reopened);
    }

    @Test
    void clickingOwnItemsPlacesOneBySlotReplacesAndAsksForTheName() throws Exception {
        start();
        // One diamond from the stack goes to grid slot 10, and the highlight moves to 11.
        assertSays(act("give DIAMOND 2", "give STICK", "give EMERALD", "/recipecreate shaped", "click 54", "show"),
                "10: 1 x DIAMOND", "11: 1 x YELLOW_STAINED_GLASS_PANE", "54: 1 x DIAMOND");
        // A stick from 55 replaces the diamond at 10, which returns to make two at 54.
        assertSays(act("click 10", "click 10", "click 55", "show"), "10: 1 x STICK", "54: 2 x DIAMOND", "11: 1 x YELLOW_STAINED_GLASS_PANE");
        assertSays(act("click 60", "show"), "12: 1 x YELLOW_STAINED_GLASS_PANE");
        // Setting the emerald at 56 as the result closes the editor to ask for a name, and the
        // player's inventory still holds every item.
        assertSays(act("click 60", "click 60", "click 60", "click 60", "click 60", "click 60", "click 60", "click 56", "show"),
                "Please type a name for your recipe in chat:", "Crafting (raw", "2 x DIAMOND", "1 x STICK", "1 x EMERALD");
    }

    @Test
    void gridSlotsTakeDirectMovesAndTheSessionFollows() throws Exception {
        start();
        // Clicking grid slot 10 after placing the diamond puts it on the cursor.
        act("give DIAMOND 2", "give EMERALD", "/recipecreate shaped", "click 42", "corner", "click 54", "click 10");
        // A drag that reaches slot 14, outside the grid, and a click on the arrow at 23 are both
        // refused, so the cursor keeps the diamond.
        assertSays(act("drag 12 14", "click 23", "show"), "cursor: 1 x DIAMOND", "23: 1 x ARROW");
        assertSays(act("drag 12", "show"), "12: 1 x DIAMOND");
        assertSays(act("click 55", "click 10", "drag 24", "click 51"), "Recipe registered and saved successfully: corner");
        // The pattern follows the moved item to slot 12, the top row's third column. The drag to
        // slot 24 added nothing.
        assertSays(config(), "- '  A'", "A: DIAMOND");
        assertFalse(config().contains("B: DIAMOND"), config());
    }

    @Test
    void nameFromChatIsLowerCasedWithUnderscoresAndMustBeNew() throws Exception {
        start();
        saveRecipe("shaped", "Green Pick", "0");
        assertSays(config(), "green_pick:");
        // Runs of spaces and upper case normalise to the existing name green_pick, so it is
        // refused and the prompt stays open for the next line.
        assertSays(act("/recipecreate shaped", "click 42", "GREEN   pick"), "A recipe with that name already exists!");
        assertSays(act("Blue Pick", "show"), "Recipe name set to: blue_pick", "RecipeCreateX - Shaped Recipe");
        assertSays(act("click 42", "cancel", "show"), "Recipe name input cancelled.", "RecipeCreateX - Shaped Recipe");
    }

    @Test
    void maxCraftsFromChatTakesAPositiveNumberOrNoLimit() throws Exception {
        start();
        act("/recipecreate shaped", "click 43");
        // Negative numbers and words are refused. Both 0 and "unlimited" mean no limit.
        assertSays(act("-2"), "Number must be positive! Use 0 for unlimited.");
        assertSays(act("many"), "Invalid number!");
        assertSays(act("4", "show"), "Max crafts set to: 4", "43: 1 x HOPPER \"Max Crafts: 4\"");
        assertSays(act("click 43", "0", "show"), "Max crafts set to: Unlimited", "43: 1 x HOPPER \"Max Crafts: Unlimited\"");
        assertSays(act("click 43", "unlimited"), "Max crafts set to: Unlimited");
        assertSays(act("click 43", "cancel", "show"), "Max crafts input cancelled.", "RecipeCreateX - Shaped Recipe");
    }

    @Test
    void saveWritesTheRecipeRegistersItAndReopensTheMainMenu() throws Exception {
        start();
        assertSays(saveRecipe("shaped", "Green Pick", "2") + act("show"),
                "Recipe registered and saved successfully: green_pick (2 total uses)", "RecipeCreateX - Main Menu");
        // Each diamond gets its own letter, with the first at the top left and the second at the
        // centre.
        assertSays(config(), "type: SHAPED", "type: EMERALD", "A: DIAMOND", "B: DIAMOND", "- 'A  '", "- ' B '", "max-crafts: 2");
        assertSays(saveRecipe("shapeless", "Loose", "0"), "Recipe registered and saved successfully: loose (unlimited uses)");
        assertSays(config(), "type: SHAPELESS");
        assertSays(act("craft green_pick", "craft loose"), "Steve crafted 1 x EMERALD\n", "Steve crafted 1 x EMERALD\nSteve crafted");
    }

    @Test
    void saveIsRefusedWithoutResultNameOrIngredient() throws Exception {
        start();
        assertSays(act("give EMERALD", "/recipecreate shaped", "click 51", "show"), "Please add a result item!", "RecipeCreateX - Shaped Recipe");
        // With the emerald set as the result and the name prompt cancelled, saving opens the name
        // menu, which slot 8 leaves.
        assertSays(act("click 24", "click 54", "cancel", "click 51", "show"), "Please set a recipe name!", "RecipeCreateX - Set Name");
        assertSays(act("click 8", "show"), "RecipeCreateX - Shaped Recipe");
        // Closing the view and then typing a name still leaves the grid empty, so nothing is
        // written.
        assertSays(act("click 51", "close", "lonely", "click 51", "show"), "Please add at least one ingredient!", "RecipeCreateX - Shaped Recipe");
        assertFalse(config().contains("lonely"), config());
    }

    @Test
    void cancelGoesBackAndClosingGivesGridItemsBackOrDropsThem() throws Exception {
        start();
        // The 2240 sticks are 35 stacks of 64, which with the diamond fill all 36 slots. The last
        // stick refills the slot the diamond left.
        act("give DIAMOND", "give STICK 2240", "/recipecreate shaped", "click 54", "give STICK");
        // Cancelling with slot 52 hands the grid diamond back, but the full inventory makes it
        // drop.
        assertSays(act("click 52", "show"), "[world] 1 x DIAMOND dropped on the ground", "RecipeCreateX - Main Menu");
    }

    @Test
    void listShowsEachRecipeWithTypeResultAndUses() throws Exception {
        start();
        assertSays(act("/recipecreate list"), "No custom recipes found.");
        saveRecipe("shaped", "Free", "0");
        saveRecipe("shapeless", "Twice", "2");
        // After one craft of a two-use recipe, it shows "1/2 left".
        assertSays(act("craft twice", "/recipecreate list"), "free - SHAPED - EMERALD - Unlimited", "twice - SHAPELESS - EMERALD - 1/2 left");
    }

    @Test
    void deleteUnregistersTheRecipeAndRemovesItWithItsUsage() throws Exception {
        start();
        saveRecipe("shaped", "Gone", "2");
        act("craft gone");
        assertSays(act("/recipecreate delete"), "Usage: /recipecreate delete <name>");
        assertSays(act("/recipecreate delete nope"), "Recipe not found: nope");
        // Deleting also unregisters the recipe, so crafting it fails at once.
        assertSays(act("/recipecreate delete gone", "craft gone"), "Recipe deleted: gone", "No recipe registered as gone");
        assertFalse(config().contains("gone"), config());
    }

    @Test
    void statusShowsLimitCraftsUsesLeftAndFirstCrafter() throws Exception {
        start();
        saveRecipe("shaped", "Counted", "3");
        assertSays(act("/recipecreate status counted"), "Usage limit: 3", "Times crafted: 0", "Never been crafted");
        assertSays(act("craft counted", "/recipecreate status counted"), "Times crafted: 1", "Remaining uses: 2", "First crafted by: Steve");
        assertSays(act("/recipecreate status"), "Usage: /recipecreate status <recipe_name>");
        assertSays(act("/recipecreate status nope"), "Recipe not found: nope");
    }

    @Test
    void helpAndUnknownWordsShowTheCommandList() throws Exception {
        start();
        assertSays(act("/recipecreate help"), "===== RecipeCreateX Commands =====", "/recipecreate status <name> - Check recipe usage status");
        assertSays(act("/recipecreate frobnicate"), "===== RecipeCreateX Commands =====");
    }

    @Test
    void craftsCountAgainstTheLimitAndTheLastOneIsAnnounced() throws Exception {
        start();
        saveRecipe("shaped", "Free", "0");
        saveRecipe("shaped", "Twice", "2");
        // Brings a second player online and then switches back, so that another player sees the
        // announcement of the last use.
        act("player Alex", "player Steve");
        String unlimited = act("craft free");
        assertSays(unlimited, "Steve crafted 1 x EMERALD");
        assertFalse(unlimited.contains("Recipe crafted!"), unlimited);
        // The refused shift-click is not counted, as the next craft still reports 1 use remaining.
        assertSays(act("craft twice shift"), "[Steve] This recipe has a usage limit: craft it one at a time.", "Steve could not craft twice");
        assertSays(act("craft twice"), "[Steve] Recipe crafted! 1 uses remaining.", "Steve crafted 1 x EMERALD");
        assertSays(act("craft twice"), "[Steve] Recipe crafted! This was the last use of this recipe.",
                "[Alex] Steve has used the last craft of recipe: twice");
        assertSays(act("craft twice"), "[Steve] This recipe has reached its maximum usage limit!", "Steve could not craft twice");
        // Only the two allowed crafts are saved.
        assertSays(config(), "crafts: 2");
    }

    @Test
    void aOneUseRecipeStaysItsFirstCrafters() throws Exception {
        start();
        saveRecipe("shaped", "Mine", "1");
        act("craft mine");
        // A one-use recipe refuses other players by naming its first crafter.
        assertSays(act("player Alex", "craft mine"), "[Alex] This recipe has already been used by Steve!", "Alex could not craft mine");
        assertSays(act("player Steve", "craft mine"), "[Steve] This recipe has reached its maximum usage limit!", "Steve could not craft mine");
    }

    @Test
    void usageLimitsAndTheDepletionAnnouncementCanBeSwitchedOff() throws Exception {
        start();
        saveRecipe("shaped", "Twice", "2");
        act("stop");
        // The server is stopped first, so the edited file is what the next start reads.
        Files.writeString(configFile(), config().replace("enable-usage-limits: true", "enable-usage-limits: false")
                .replace("announce-recipe-depletion: true", "announce-recipe-depletion: false"));
        start();
        String crafts = act("craft twice", "craft twice", "craft twice");
        // With limits off, a third craft succeeds, yet the message still calls it the last use and
        // no broadcast follows.
        assertSays(crafts, "Recipe crafted! This was the last use of this recipe.\nSteve crafted 1 x EMERALD\n[Steve] Recipe crafted! This was the last use");
        assertFalse(crafts.contains("has used the last craft"), crafts);
    }

    @Test
    void recipesAndCountsComeBackAfterARestart() throws Exception {
        start();
        saveRecipe("shaped", "Kept", "2");
        act("craft kept", "stop");
        assertSays(start(), "Enabled RecipeCreateX");
        assertSays(act("/recipecreate list", "/recipecreate status kept"), "kept - SHAPED - EMERALD - 1/2 left", "First crafted by: Steve");
        // One craft survives the restart, so of the next two, the first is the last use and the
        // second is refused.
        assertSays(act("craft kept", "craft kept", "/recipecreate list"), "This was the last use of this recipe.",
                "This recipe has reached its maximum usage limit!", "kept - SHAPED - EMERALD - Exhausted (2/2)");
    }

    @Test
    void aRecipeThatFailsToLoadDoesNotStopTheOthers() throws Exception {
        start();
        saveRecipe("shaped", "Good", "0");
        act("stop");
        // An entry with an unknown type is placed ahead of the good recipe under recipes.
        Files.writeString(configFile(), config().replace("recipes:\n", "recipes:\n  broken:\n    type: ROUND\n"));
        start();
        assertSays(act("craft good", "craft broken"), "Steve crafted 1 x EMERALD", "No recipe registered as broken");
    }
}
