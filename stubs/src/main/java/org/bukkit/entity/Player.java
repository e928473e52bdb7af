// Stand-in for the Bukkit server: an online player, with an inventory, an open view and the messages sent to them.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player implements HumanEntity, CommandSender, OfflinePlayer {
    private final Server server;
    private final String name;
    private final boolean op;
    private final Inventory inventory;
    private final InventoryView craftingView;
    private InventoryView openView;

    public Player(Server server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.inventory = new Inventory(36, name + "'s inventory");
        this.craftingView = new InventoryView(this, new Inventory(5, "Crafting"));
        this.openView = craftingView;
    }

    /** The same UUID for the same name, as an offline-mode server gives it, so that it stays across restarts. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.getOutput().println("[" + name + "] " + ChatColor.stripColor(message));
    }

    /** With no permission plug-in, as on a plain server, an operator has every permission and others none. */
    public boolean hasPermission(String permission) {
        return op;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return openView;
    }

    public InventoryView openInventory(Inventory top) {
        closeInventory();
        openView = new InventoryView(this, top);
        return openView;
    }

    /** Closes the open inventory, firing its close event, and puts the item on the cursor back. */
    public void closeInventory() {
        InventoryView view = openView;
        openView = craftingView;
        if (view != craftingView) {
            server.getPluginManager().callEvent(new InventoryCloseEvent(view));
        }
        if (view.getCursor() != null) {
            inventory.addItem(view.getCursor()).values().forEach(leftover -> getWorld().dropItem(getLocation(), leftover));
            view.setCursor(null);
        }
    }

    public World getWorld() {
        return server.getWorld();
    }

    public Location getLocation() {
        return new Location();
    }
}
