// Stand-in for the Bukkit server: a command declared in plugin.yml, run by the executor that the plug-in sets.
package org.bukkit.command;

public class Command {
    private CommandExecutor executor;

    /**
     * Bukkit declares setExecutor on PluginCommand, not Command.
     */
    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
