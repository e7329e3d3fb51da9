// Stand-in for the Bukkit API, not the real Bukkit: only the members main.java calls.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
