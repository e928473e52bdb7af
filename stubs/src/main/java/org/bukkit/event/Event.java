// Stand-in for the Bukkit server: an event that the server fires to the listeners; a cancelled one is not carried out.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
