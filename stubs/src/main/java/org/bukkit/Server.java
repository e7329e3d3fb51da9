// Stand-in for a Minecraft server running Bukkit, not the real server: it loads plug-in jars
// through their plugin.yml, enables them, lets players join and type commands from the console,
// and disables the plug-ins at stop.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private record Registered(Command command, JavaPlugin plugin) {
    }

    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Registered> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final CommandSender consoleSender = message -> System.out.println("[to console] " + message);

    public Server() {
        Bukkit.server = this;
    }

    /** Takes plug-in jars as arguments, then reads console lines until "stop" or the end of input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String jar : args) {
            server.load(jar);
        }
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null && server.console(line)) {
        }
        server.stop();
    }

    /** Online players only: the exact name ignoring case first, else a name that starts with it. */
    public Player getPlayer(String name) {
        Player exact = players.get(name.toLowerCase());
        if (exact != null) {
            return exact;
        }
        for (Player player : players.values()) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                return player;
            }
        }
        return null;
    }

    /** Loads a plug-in from a jar (or a folder of classes) through its plugin.yml, and enables it. */
    public void load(String path) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(path).toURI().toURL()},
                Server.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            // A later plug-in with the same command replaces the earlier one here; Bukkit keeps
            // both and reaches the later one through a plugin-name prefix.
            commands.put(name.toString().toLowerCase(), new Registered(new Command(name.toString()), plugin));
        }
        plugins.add(plugin);
        plugin.onEnable();
    }

    /** Runs one console line; answers false for "stop". */
    public boolean console(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("stop")) {
            return false;
        }
        if (words[0].equals("join") && words.length > 1) {
            Player player = new Player(words[1]);
            for (String setting : Arrays.copyOfRange(words, 2, words.length)) {
                String[] pair = setting.split("=", 2);
                player.set(pair[0], pair.length > 1 ? pair[1] : "");
            }
            players.put(words[1].toLowerCase(), player);
        } else if (words.length > 1 && words[1].startsWith("/")
                && (words[0].equals("console") || players.containsKey(words[0].toLowerCase()))) {
            CommandSender sender = words[0].equals("console") ? consoleSender : players.get(words[0].toLowerCase());
            String label = words[1].substring(1);
            Registered registered = commands.get(label.toLowerCase());
            if (registered == null) {
                sender.sendMessage("Unknown command: /" + label);
            } else {
                // The result of onCommand is dropped; Bukkit sends the command's plugin.yml usage
                // to the sender when it returns false.
                registered.plugin().onCommand(sender, registered.command(), label,
                        Arrays.copyOfRange(words, 2, words.length));
            }
        } else if (!line.isBlank()) {
            System.out.println("Console: join NAME key=value ... | NAME /command args ... | console /command args ... | stop");
        }
        return true;
    }

    /** Disables every plug-in. */
    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }
}
