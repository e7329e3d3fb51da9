// Stand-in for the Bukkit API, not the real Bukkit: only the members main.java calls.
package org.bukkit;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }
}
