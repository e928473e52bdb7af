// Stand-in for the Bukkit server: a class whose @EventHandler methods are registered for events.
package org.bukkit.event;

public interface Listener {
}
