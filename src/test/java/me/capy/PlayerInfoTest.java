/*
 * Each test gets a new Server that enables the compiled plug-in, then joins Steve with preset
 * values and Alex with defaults. Commands are sent as Alex, or as the console, and the test checks
 * the printed reply for expected text. Chat replies and logger messages both go to System.out,
 * which is sent into one shared buffer.
 */
package me.capy;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Loads the plug-in through its plugin.yml on the stand-in server, as players join and type. */
class PlayerInfoTest {

    /**
     * Static and shared by every test, so start() and type() reset it before output that a test
     * checks.
     */
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final Server server = new Server();

    @BeforeAll
    static void captureOutput() {
        // Autoflush makes each println reach the buffer at once.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        // Sends every root-logger message to System.out, so the plug-in's getLogger() lines can be
        // searched like chat replies.
        Logger.getLogger("").addHandler(new Handler() {
            public void publish(LogRecord record) {
                System.out.println(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
    }

    @BeforeEach
    void start() throws Exception {
        // Reset before load, so the enable message from onEnable stays in the buffer for
        // enablesAndDisables.
        out.reset();
        server.load("target/classes");
        // maxHealth=24 is parsed as a double, so /pstats shows "24.0".
        server.console("join Steve displayName=Stevie health=12.5 maxHealth=24 food=7 level=30"
                + " firstPlayed=1700000000000 allowFlight=true op=true");
        server.console("join Alex");
    }

    /**
     * Prefixing "Alex " makes the server run the command with Alex as sender; the reset leaves
     * only this command's reply.
     */
    String type(String command) {
        out.reset();
        server.console("Alex " + command);
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void enablesAndDisables() {
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("PlayerInfo Plugin Enabled"));
        server.stop();
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("PlayerInfo Plugin Disabled"));
    }

    @Test
    void playerinfoListsCommands() {
        String answer = type("/playerinfo");
        assertTrue(answer.contains("/pstats <username>"), answer);
        assertTrue(answer.contains("/player <username>"), answer);
        assertTrue(answer.contains("/aplayer <username>"), answer);
    }

    @Test
    void pstatsAnswersStats() {
        String answer = type("/pstats Steve");
        assertTrue(answer.contains("Health: §a12.5/24.0"), answer);
        assertTrue(answer.contains("Hunger: §a7"), answer);
        assertTrue(answer.contains("Levels: §a30"), answer);
    }

    @Test
    void playerAnswersInfo() {
        String answer = type("/player Steve");
        assertTrue(answer.contains("display name is Stevie"), answer);
        // Builds the expected text with the same Date.toString as the plug-in, so the check does
        // not depend on the time zone.
        assertTrue(answer.contains("First login: §4" + new Date(1700000000000L)), answer);
        assertTrue(answer.contains("/fly activated: §4true"), answer);
        assertTrue(answer.contains("flying: §4false"), answer);
    }

    @Test
    void aplayerWithPrefixNamesPlayerFound() {
        // "ste" is not an exact name, so getPlayer falls back to the prefix match "steve"; "alex"
        // does not match.
        String answer = type("/aplayer ste");
        assertTrue(answer.contains("Player §5Steve §bis online."), answer);
        // Steve's join line sets no whitelisted value, so it keeps the default false.
        assertTrue(answer.contains("Whitelisted: §4false"), answer);
        assertTrue(answer.contains("OP: §4true"), answer);
        assertTrue(answer.contains("https://namemc.com/s/Steve\n"), answer);
    }

    @Test
    void consoleGetsAnswers() {
        out.reset();
        // The first word "console" picks the console sender, which prefixes "[to console] ".
        server.console("console /pstats Steve");
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("[to console] §bHunger: §a7"));
    }

    @Test
    void withoutNameAnswersUsage() {
        for (String command : List.of("pstats", "player", "aplayer")) {
            String answer = type("/" + command);
            assertTrue(answer.contains("Usage: /" + command + " <username>"), answer);
        }
    }

    @Test
    void unknownNameIsNotOnline() {
        for (String command : List.of("pstats", "player", "aplayer")) {
            String answer = type("/" + command + " Nobody");
            // "nobody" matches neither joined name, exactly or as a prefix, so getPlayer returns
            // null.
            assertTrue(answer.contains("§5Nobody §bis not online or has never joined."), answer);
            assertTrue(answer.contains("https://namemc.com/s/Nobody"), answer);
        }
    }
}
