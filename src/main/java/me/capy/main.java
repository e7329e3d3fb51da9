/*
 * Runs a Bukkit plugin that logs when it is enabled or disabled and answers four chat commands
 * from one onCommand method. One command prints fixed help text. The other three look up a player
 * by the name in their first argument and send lines about that player to the sender; with no
 * argument they print usage text instead. The three lookups share the same flow and differ only in
 * which fields they print. The admin one adds whitelist and operator status.
 */
package me.capy;

import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server creates this JavaPlugin subclass and calls onEnable and onDisable around its life; it
 * keeps no state of its own.
 */
public class main extends JavaPlugin{

    @Override
    public void onEnable() {
        // Writes through the plugin's own logger, so the line is prefixed with the plugin name in
        // the server console.
        getLogger().info("PlayerInfo Plugin Enabled");}

    @Override
    public void onDisable() {
        getLogger().info("PlayerInfo Plugin Disabled");
    }

    /**
     * Bukkit routes every command this plugin registers here. The four name checks are separate
     * ifs rather than else-ifs, but a command has one name, so at most one block sends anything.
     * Every path returns true, which stops Bukkit from printing the registered usage text as well.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String [] args) {
        // Ignores args entirely; any arguments after the command are accepted and dropped.
        if(cmd.getName().equalsIgnoreCase("playerinfo")) {
            sender.sendMessage("§9--- §6Mossy's Player Info §9---");
            sender.sendMessage("§bVersion 2.0");
            sender.sendMessage("§bPlayer Stats: §5/pstats <username>");
            sender.sendMessage("§bPlayer Info (Player Version): §5/player <username>");
            sender.sendMessage("§bPlayer Info (Admin Version): §5/aplayer <username>");
            sender.sendMessage("§9----- §6Made by §9-----");
            sender.sendMessage("§9-- §6BuilderFox42§9--");
            return true;
        }if(cmd.getName().equalsIgnoreCase("pstats")) {
            // Returning here is what keeps the args[0] read below from throwing
            // ArrayIndexOutOfBoundsException on an empty argument list.
            if(args.length == 0) {
                sender.sendMessage("§9----- §6Player Stats §9-----");
                sender.sendMessage("§bPlayerInfo 2.0");
                sender.sendMessage("§bUsage: /pstats <username>");
                sender.sendMessage("§9----- §6Made by §9-----");
                sender.sendMessage("§9-- §6BuilderFox42 §9--");
                //pstats with no args
                return true;
            }

            // Looked up before the length check, but only used inside it; with two or more
            // arguments no message is sent and control reaches the final return true.
            Player tplayer = Bukkit.getServer().getPlayer(args[0]);
            if (args.length == 1) {
                // A null lookup means no matching player object. The reply echoes the raw typed
                // argument, while the online branch prints the name taken from the player object.
                if (Bukkit.getServer().getPlayer(args[0]) == null) {
                    sender.sendMessage("§9----- §6Player Stats §9-----");
                    sender.sendMessage("§bPlayer §5" + args[0] + " §bis not online or has never joined.");
                    sender.sendMessage("§bSee if this player exists:§a https://namemc.com/s/" + args[0]);
                    sender.sendMessage("§9--------------------");
                } else if (Bukkit.getServer().getPlayer(args[0]).isOnline()) {
                    sender.sendMessage("§9----- §6Player Stats §9-----");
                    sender.sendMessage("§bPlayer §5" + tplayer.getName() + " §bis online.");
                    // getHealth and getMaxHealth return doubles, so a full-health player shows as
                    // 20.0/20.0.
                    sender.sendMessage("§bHealth: §a" + tplayer.getHealth() + "/" + tplayer.getMaxHealth());
                    sender.sendMessage("§bHunger: §a" + tplayer.getFoodLevel());
                    sender.sendMessage("§bLevels: §a" + tplayer.getLevel());
                    sender.sendMessage("§9--------------------");
                    //pstats basic
                }
            }

        }if(cmd.getName().equalsIgnoreCase("player")) {
            if(args.length == 0) {
                sender.sendMessage("§9----- §6Player Info §9-----");
                sender.sendMessage("§bPlayer Version | PlayerInfo 2.0");
                sender.sendMessage("§bUsage: /player <username>");
                sender.sendMessage("§9----- §6Made by §9-----");
                sender.sendMessage("§9-- §6BuilderFox42 §9--");
                //player command with no args
                return true;
            }
            // Same lookup and argument handling as the stats command above.
            Player tplayer = Bukkit.getServer().getPlayer(args[0]);
            if (args.length == 1) {
                if (Bukkit.getServer().getPlayer(args[0]) == null) {
                    sender.sendMessage("§9----- §6Player Info §9-----");
                    sender.sendMessage("§bPlayer §5" + args[0] + " §bis not online or has never joined.");
                    sender.sendMessage("§bSee if this player exists:§a https://namemc.com/s/" + args[0]);
                    sender.sendMessage("§9--------------------");
                } else if (Bukkit.getServer().getPlayer(args[0]).isOnline()) {
                    // getFirstPlayed gives epoch milliseconds, or 0 for a player never seen
                    // before, which would show as the 1970 epoch. Date.toString renders it in the
                    // server's default time zone.
                    Date d = new Date(tplayer.getFirstPlayed());
                    sender.sendMessage("§9----- §6Player Info §9-----");
                    sender.sendMessage("§bPlayer §5" + tplayer.getName() + " §bis online.");
                    sender.sendMessage("§bPlayer's display name is " + tplayer.getDisplayName());
                    sender.sendMessage("§bFirst login: §4" + d.toString());
                    // getAllowFlight reports whether flight is permitted, while isFlying on the
                    // next line reports whether the player is in the air flying right now.
                    sender.sendMessage("§bPlayer has /fly activated: §4" + tplayer.getAllowFlight());
                    sender.sendMessage("§bPlayer is flying: §4" + tplayer.isFlying());
                    sender.sendMessage("§9--------------------");
                    //player command basic   
                } else {
                    // Reached only when the lookup returned a player whose isOnline is false;
                    // unlike the other branches, it sends a single line with no header or footer.
                    sender.sendMessage("§bPlayer §5" + tplayer.getName() + " §bis not online.");
                }
            }
        }if(cmd.getName().equalsIgnoreCase("aplayer")) {
            // Same structure as the player command, with whitelist, operator and name-lookup lines
            // added to the online output.
            if(args.length == 0) {
                sender.sendMessage("§9----- §6Player Info §9-----");
                sender.sendMessage("§bAdmin version | PlayerInfo 2.0");
                sender.sendMessage("§bUsage: /aplayer <username>");
                sender.sendMessage("§9----- §6Made by §9-----");
                sender.sendMessage("§9-- §6BuilderFox42 §9--");
                //aplayer command with no args
                return true;
            }
            Player tplayer = Bukkit.getServer().getPlayer(args[0]);
            if (args.length == 1) {
                if (Bukkit.getServer().getPlayer(args[0]) == null) {
                    sender.sendMessage("§9----- §6Player Info §9-----");
                    sender.sendMessage("§bPlayer §5" + args[0] + " §bis not online or has never joined.");
                    sender.sendMessage("§bSee if this player exists:§a https://namemc.com/s/" + args[0]);
                    sender.sendMessage("§9--------------------");
                } else if (Bukkit.getServer().getPlayer(args[0]).isOnline()) {
                    Date d = new Date(tplayer.getFirstPlayed());
                    sender.sendMessage("§9----- §6Player Info §9-----");
                    sender.sendMessage("§bPlayer §5" + tplayer.getName() + " §bis online.");
                    sender.sendMessage("§bPlayer's display name is " + tplayer.getDisplayName());
                    sender.sendMessage("§bFirst login: §4" + d.toString());
                    // isWhitelisted reflects the server whitelist entry even when the whitelist is
                    // switched off.
                    sender.sendMessage("§bPlayer is Whitelisted: §4" + tplayer.isWhitelisted());
                    sender.sendMessage("§bPlayer is OP: §4" + tplayer.isOp());
                    sender.sendMessage("§bPlayer has /fly activated: §4" + tplayer.getAllowFlight());
                    sender.sendMessage("§bPlayer is flying: §4" + tplayer.isFlying());
                    sender.sendMessage("§bCheck name history:§a https://namemc.com/s/" + tplayer.getName());
                    sender.sendMessage("§9--------------------");
                    //aplayer basic
                } else {
                    sender.sendMessage("§bPlayer §5" + tplayer.getName() + " §bis not online.");
                }
            }
        }
            // Also reached when the command name matches none of the four, so unknown names are
            // still reported as handled.
            return true;
        }
    }
