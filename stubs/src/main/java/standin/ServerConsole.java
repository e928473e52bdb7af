// Stand-in for the Bukkit server: the plain server's console; it loads one plug-in, enables it and plays the current player's actions, a line each.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerConsole {
    private final Server server;
    private final PrintStream out;
    private Player player;

    /** Starts the server on the folder (data under plugins/NAME/), with the plug-in whose plugin.yml the loader holds. */
    public ServerConsole(File folder, ClassLoader loader, PrintStream out) throws Exception {
        this.out = out;
        server = new Server(out);
        Bukkit.setServer(server);
        JavaPlugin plugin = JavaPlugin.load(server, loader, new File(folder, "plugins"));
        server.getPluginManager().enablePlugin(plugin);
        out.println("Enabled " + plugin.getName());
        player = server.join("Steve");
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: java -jar bukkit-stand-in.jar PLUGIN.jar");
            System.exit(2);
        }
        Logger.getLogger("").getHandlers()[0].setFormatter(new Formatter() {
            @Override
            public String format(LogRecord record) {
                return "[" + record.getLoggerName() + "] " + ChatColor.stripColor(formatMessage(record)) + System.lineSeparator();
            }
        });
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ServerConsole.class.getClassLoader());
        ServerConsole console = new ServerConsole(new File("."), loader, System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line = in.readLine();
        while (console.handle(line == null ? "stop" : line)) {
            line = in.readLine();
        }
    }

    /** Plays one action, then lets the ticks pass until no task is left; false once the server has stopped. */
    public boolean handle(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "":
                    break;
                case "stop":
                    server.getPluginManager().disablePlugins();
                    out.println("Server stopped");
                    return false;
                case "console":
                    server.dispatchCommand(server.getConsoleSender(), line.trim().substring(7).trim().replaceFirst("^/", ""));
                    break;
                case "player":
                    player = server.join(words[1]);
                    break;
                case "give":
                    give(new ItemStack(Material.valueOf(words[1].toUpperCase()), words.length > 2 ? Integer.parseInt(words[2]) : 1));
                    break;
                case "click":
                    click(Integer.parseInt(words[1]));
                    break;
                case "drag":
                    Set<Integer> slots = new LinkedHashSet<>();
                    for (int i = 1; i < words.length; i++) {
                        slots.add(Integer.parseInt(words[i]));
                    }
                    drag(slots);
                    break;
                case "close":
                    player.closeInventory();
                    break;
                case "show":
                    show();
                    break;
                case "craft":
                    craft(words[1], words.length > 2 && words[2].equals("shift"));
                    break;
                default:
                    if (line.trim().startsWith("/")) {
                        server.dispatchCommand(player, line.trim().substring(1));
                    } else {
                        chat(line);
                    }
            }
        } catch (RuntimeException e) {
            out.println("Could not do '" + line + "': " + e);
        }
        server.getScheduler().runPendingTasks();
        return true;
    }

    private void give(ItemStack item) {
        player.getInventory().addItem(item).values().forEach(leftover -> player.getWorld().dropItem(player.getLocation(), leftover));
    }

    private void chat(String message) {
        // The chat event is fired on the console's one thread, whereas a real server fires
        // AsyncPlayerChatEvent for a player's chat off the main server thread.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            out.println("<" + player.getName() + "> " + message);
        }
    }

    private void click(int rawSlot) {
        InventoryView view = player.getOpenInventory();
        InventoryClickEvent event = new InventoryClickEvent(view, rawSlot);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            // A click always swaps the slot's item with the cursor, even when both hold the same
            // material; on a real server a left-click merges such stacks instead.
            ItemStack item = view.getItem(rawSlot);
            view.setItem(rawSlot, view.getCursor());
            view.setCursor(item);
        }
    }

    private void drag(Set<Integer> rawSlots) {
        InventoryView view = player.getOpenInventory();
        InventoryDragEvent event = new InventoryDragEvent(view, rawSlots);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        // Each dragged slot takes exactly one item from the cursor, as a right-button drag does in
        // the game; the even split of a left-button drag is not imitated here.
        for (int rawSlot : rawSlots) {
            ItemStack cursor = view.getCursor();
            ItemStack item = view.getItem(rawSlot);
            if (cursor == null || item != null && item.getType() != cursor.getType()) {
                continue;
            }
            if (item == null) {
                item = cursor.clone();
                item.setAmount(0);
            }
            item.setAmount(item.getAmount() + 1);
            view.setItem(rawSlot, item);
            cursor.setAmount(cursor.getAmount() - 1);
            view.setCursor(cursor.getAmount() > 0 ? cursor : null);
        }
    }

    private void show() {
        InventoryView view = player.getOpenInventory();
        int topSize = view.getTopInventory().getSize();
        out.println(ChatColor.stripColor(view.getTitle()) + " (raw slots 0-" + (topSize - 1) + "):");
        for (int rawSlot = 0; rawSlot < topSize + player.getInventory().getSize(); rawSlot++) {
            if (rawSlot == topSize) {
                out.println(player.getName() + "'s inventory (raw slots " + topSize + "-" + (rawSlot + player.getInventory().getSize() - 1) + "):");
            }
            if (view.getItem(rawSlot) != null) {
                out.println("  " + rawSlot + ": " + view.getItem(rawSlot));
            }
        }
        if (view.getCursor() != null) {
            out.println("cursor: " + view.getCursor());
        }
    }

    /** Crafts the registered recipe of that name, by a click or a shift-click: fires the craft event and, unless it is cancelled, gives the result. */
    private void craft(String name, boolean shiftClick) {
        for (Iterator<Recipe> recipes = server.recipeIterator(); recipes.hasNext();) {
            Recipe recipe = recipes.next();
            if (((Keyed) recipe).getKey().getKey().equals(name)) {
                CraftItemEvent event = new CraftItemEvent(recipe, player, shiftClick);
                server.getPluginManager().callEvent(event);
                if (event.isCancelled()) {
                    out.println(player.getName() + " could not craft " + name);
                } else {
                    // The result is given without checking or using up any ingredients, and a
                    // shift-click still gives only one result; a real server takes the ingredients
                    // from the crafting grid, and a shift-click there crafts as many as they
                    // allow.
                    give(recipe.getResult());
                    out.println(player.getName() + " crafted " + recipe.getResult());
                }
                return;
            }
        }
        out.println("No recipe registered as " + name);
    }
}
