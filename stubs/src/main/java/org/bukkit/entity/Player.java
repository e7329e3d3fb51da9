// Stand-in for the Bukkit API, not the real Bukkit: a player holds the state it joined with.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final Map<String, String> state = new HashMap<>();

    public Player(String name) {
        this.name = name;
        state.put("displayName", name);
        state.put("health", "20.0");
        state.put("maxHealth", "20.0");
        state.put("food", "20");
        state.put("level", "0");
        state.put("firstPlayed", String.valueOf(System.currentTimeMillis()));
        for (String flag : new String[] {"allowFlight", "flying", "whitelisted", "op"}) {
            state.put(flag, "false");
        }
    }

    /** Sets one part of the state, as "join NAME key=value" gives it. */
    public void set(String key, String value) {
        if (!state.containsKey(key)) {
            throw new IllegalArgumentException("No player state " + key + "; known: " + state.keySet());
        }
        state.put(key, value);
    }

    /**
     * Prints to standard output with the player's name, whereas Bukkit sends the message to that
     * player's chat.
     */
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return state.get("displayName");
    }

    public double getHealth() {
        return Double.parseDouble(state.get("health"));
    }

    public double getMaxHealth() {
        return Double.parseDouble(state.get("maxHealth"));
    }

    public int getFoodLevel() {
        return Integer.parseInt(state.get("food"));
    }

    public int getLevel() {
        return Integer.parseInt(state.get("level"));
    }

    public long getFirstPlayed() {
        return Long.parseLong(state.get("firstPlayed"));
    }

    public boolean getAllowFlight() {
        return Boolean.parseBoolean(state.get("allowFlight"));
    }

    public boolean isFlying() {
        return Boolean.parseBoolean(state.get("flying"));
    }

    public boolean isWhitelisted() {
        return Boolean.parseBoolean(state.get("whitelisted"));
    }

    public boolean isOp() {
        return Boolean.parseBoolean(state.get("op"));
    }

    /** Players never leave this stand-in server, so a player it holds is online. */
    public boolean isOnline() {
        // A fixed value, unlike Bukkit, where isOnline reports whether the player is still
        // connected.
        return true;
    }
}
