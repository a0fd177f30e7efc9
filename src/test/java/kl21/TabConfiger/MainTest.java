/*
 * Runs one scripted server session against the built plugin, then checks what it printed and the
 * config.yml it leaves behind. runServer seeds the config and feeds console lines to the stub
 * server while capturing standard output. It then reads and deletes the config, so each test only
 * inspects two static strings. A join by a player holding "edit" rewrites the config, standing in
 * for a manual edit before the reloads.
 */
package kl21.TabConfiger;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainTest implements Listener {
    /**
     * Starting with "] " lets "[" plus a player name plus this constant match the stub's "[name] "
     * line prefix.
     */
    private static final String PREFIX = "] §4[§bTabConfiger§4] §r";
    private static final String RELOADED = "] §7§aSuccessfully reloaded config.";
    private static final Path CONFIG = Paths.get("target/TabConfiger/config.yml");
    private static String output;
    private static String yml;

    @BeforeClass
    public static void runServer() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // The doubled quote and trailing backslash test that enable keeps an existing value and
        // escapes it again when saving.
        Files.write(CONFIG, "TabConfiger:\n  Footer:\n    Message: '&eKept''s \\'\n".getBytes());
        Bukkit.getPluginManager().registerEvents(new MainTest(), null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // Lines are either "join name protocol perms..." or "name command args". editor joins
        // before the reload lines, so the reloads read the edited file, and late joins after them.
        System.setIn(new ByteArrayInputStream(("join old 46\njoin new 47\nnew tab v\nnew tab x\njoin help 46\nhelp tab\n"
                + "join guest 46\njoin mod 46 tabconfiger.reload\njoin star 46 tabconfiger.*\njoin op 46 op\njoin editor 46 edit\n"
                + "guest tab reload\nmod tab rl\nstar tab reload\nop tab reload\njoin late 47\n").getBytes()));
        CraftServer.main(new String[] {"target/classes"});
        System.setOut(stdout);
        // Decoded as UTF-8 to match the capturing stream, since section signs are not ASCII.
        output = out.toString("UTF-8");
        yml = new String(Files.readAllBytes(CONFIG));
        Files.delete(CONFIG);
    }

    // A player with "edit" joining stands for an admin editing config.yml.
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) throws Exception {
        if (e.getPlayer().hasPermission("edit")) {
            Files.write(CONFIG, new String(Files.readAllBytes(CONFIG)).replace("&bTabConfiger &6v1.0", "&eEdited")
                    .replace("&4[&bTabConfiger&4] &r", "&7").getBytes());
        }
    }

    private static void assertSaid(String line) {
        // The trailing newline makes a match end exactly where a printed line ends.
        assertTrue(line, output.contains(line + "\n"));
    }

    @Test
    public void enableWritesHeaderAndDefaultsAndKeepsExistingValue() {
        assertTrue(yml.startsWith("# ##           TabConfiger v1.0 by xy34")
                && yml.contains("Language: '&9EN'") && yml.contains("Message: '&eKept''s \\'"));
    }

    @Test
    public void joinSendsHeaderAndFooterFromProtocol47() {
        assertSaid("[new] PacketTabHeader header=§bTabConfiger §6v1.0 §acreated §fby §2x§4y§63§94 footer=§eKept's \\");
        assertTrue(!output.contains("[old]"));
    }

    @Test
    public void tabShowsFourHelpLinesAfterPrefix() {
        // Four help lines give five pieces, because text follows the last one; \Q and \E quote the
        // brackets and section signs in the prefix.
        assertTrue(output.split("\\[help\\Q" + PREFIX + "\\E").length == 5);
    }

    @Test
    public void reloadRereadsConfig() {
        assertSaid("[mod" + RELOADED);
        assertTrue(output.contains("[late] PacketTabHeader header=§eEdited "));
    }

    @Test
    public void reloadNeedsNodeWildcardOrOp() {
        assertSaid("[star" + RELOADED);
        assertSaid("[op" + RELOADED);
        assertSaid("[guest" + PREFIX + "§cYou don't have permission to use this command.");
    }

    @Test
    public void versionShowsAuthorVersionAndLanguage() {
        assertSaid("[new" + PREFIX + "§aAuthor§8: §2x§4y§63§94\n[new" + PREFIX + "§aVersion§8: §c1.0\n[new" + PREFIX + "§aLanguage§8: §9EN");
    }

    @Test
    public void unknownSubcommandIsNotFound() {
        assertSaid("[new" + PREFIX + "§cCommand not found! Type §4/tab§c for help!");
    }
}
