// Stand-in for the Bukkit server: who sends a command and is told its answer, a player or the console.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
