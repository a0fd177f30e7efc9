// Stand-in for the server's start: enables a plugin, then runs console joins and commands.
package org.bukkit.craftbukkit.v1_7_R4;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer {
    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]);
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, CraftServer.class.getClassLoader());
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml")));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.getString("main")).newInstance();
        // Unlike Bukkit's plugins folder, the data folder sits beside the given path and takes its
        // name from plugin.yml.
        plugin.init(yml.getString("version"), new File(jar.getParentFile(), yml.getString("name")));
        plugin.onEnable();

        Map<String, CraftPlayer> players = new HashMap<>();
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine()) {
            String[] words = console.nextLine().split(" ");
            if (words[0].equals("join") && words.length > 2) {
                players.put(words[1], new CraftPlayer(words[1], Integer.parseInt(words[2]), Arrays.asList(words).subList(3, words.length)));
                Bukkit.getPluginManager().callEvent((PlayerJoinEvent) () -> players.get(words[1]));
            } else if (players.containsKey(words[0]) && words.length > 1 && yml.contains("commands." + words[1])) {
                // Bukkit would first check the command's plugin.yml permission; this stub calls
                // onCommand directly.
                plugin.onCommand(players.get(words[0]), () -> words[1], words[1], Arrays.copyOfRange(words, 2, words.length));
            }
        }
    }
}
