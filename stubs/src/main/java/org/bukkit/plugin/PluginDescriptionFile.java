// Stand-in for Bukkit's plugin description.
package org.bukkit.plugin;

public interface PluginDescriptionFile {
    String getVersion();
}
