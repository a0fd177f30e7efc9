/*
 * Shows a configurable header and footer in each joining player's tab list and adds a /tab command
 * for help, config reload and version info. Setup writes default config values and registers the
 * join handler, which reads the header and footer text from the config on every join. Every
 * message uses the configured prefix, with '&' turned into the section sign for colour codes.
 */
package kl21.TabConfiger;

import net.minecraft.server.v1_7_R4.ChatSerializer;
import net.minecraft.server.v1_7_R4.IChatBaseComponent;
import net.minecraft.server.v1_7_R4.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.spigotmc.ProtocolInjector;

public class Main extends JavaPlugin implements Listener {
	

    @Override
	public void onEnable() {
    	// Defaults are added and saved before the join handler is registered, so the keys it reads
    	// are filled in.
    	ConfigLoader();
    	Bukkit.getPluginManager().registerEvents(this, this);
    }

    
        @EventHandler
        public void onPlayerJoin(PlayerJoinEvent e) {
        	Player p = e.getPlayer();
    
            // Older clients are skipped, so the tab header packet is sent only to connections that
            // pass the version check.
            if (isPlayerRightVersion(p)) {
                PlayerConnection connection = ((CraftPlayer) p).getHandle().playerConnection;
            
                // Backslashes and quotes are escaped for the single-quoted JSON; '&' becomes the
                // section sign so it acts as a colour code.
                IChatBaseComponent header = ChatSerializer.a("{'text': '" + getConfig().getString("TabConfiger.Header.Message").replace("&", "§").replace("\\", "\\\\").replace("'", "\\'") + "'}");
                
                // Backslashes are doubled before quotes are escaped; the other order would double
                // the backslash added for each quote, so "it's" would become it\\'s and close the
                // string early.
                IChatBaseComponent footer = ChatSerializer.a("{'text': '" + getConfig().getString("TabConfiger.Footer.Message").replace("&", "§").replace("\\", "\\\\").replace("'", "\\'") + "'}");
        
                // One packet sets both lines at once; it is sent only at join, so later config
                // changes need a rejoin.
                connection.sendPacket(new ProtocolInjector.PacketTabHeader(header, footer));
            }
            
    }
    public boolean isPlayerRightVersion(Player p) {
        // Compares the client's protocol version from its network connection against 47; any lower
        // version returns false.
        if (((CraftPlayer) p).getHandle().playerConnection.networkManager.getVersion() >= 47) {
    
            return true;
        } else { return false;	          
        }
    }
    
    /**
     * Handles every command routed to this plugin; only "tab" is acted on, and the first argument
     * picks the subcommand without regard to case.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLable, String[] args) {
    		
    	if (cmd.getName().equalsIgnoreCase("tab")) {
    		// With no arguments a help list is sent, each line starting with the configured
    		// prefix.
    		if (args.length == 0) {
    			sender.sendMessage(getConfig().getString("TabConfiger.Messages.Prefix").replace("&", "§") + "§cPlugin created by §2x§4y§63§94§c.");
    			sender.sendMessage(getConfig().getString("TabConfiger.Messages.Prefix").replace("&", "§") + "§eAvailable Commands§8:");
    			sender.sendMessage(getConfig().getString("TabConfiger.Messages.Prefix").replace("&", "§") + "§8- §a/tab reload §7(rl)§c- §9Reload configuration.");
    			sender.sendMessage(getConfig().getString("TabConfiger.Messages.Prefix").replace("&", "§") + "§8- §a/tab version §7(v, ver) §c- §9Plugin version.");
    		}
		else {
			if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")) {
				// Reload needs either permission node or operator status; help and version need
				// neither.
				if (sender.hasPermission("tabconfiger.reload") || sender.hasPermission("tabconfiger.*") || sender.isOp()) {
    			// Re-reads config.yml from disk; headers already shown to online players stay as
    			// they were.
    			this.reloadConfig();
    			sender.sendMessage(getConfig().getString("TabConfiger.Messages.Prefix").replace("&", "§") + getConfig().getString("TabConfiger.Messages.Reload").replace("&", "§"));
				} else {
				sender.sendMessage(getConfig().getString("TabConfiger.Messages.Prefix").replace("&", "§") + getConfig().getString("TabConfiger.Messages.NoPermission").replace("&", "§"));
				}	
			} 
			else {
				// Any argument that is not a reload or version alias falls through to the "not
				// found" message.
				if (args[0].equalsIgnoreCase("version") || args[0].equalsIgnoreCase("v") || args[0].equalsIgnoreCase("ver")) {
			    		sender.sendMessage(getConfig().getString("TabConfiger.Messages.Prefix").replace("&", "§") + "§4§m§l=========================");
			    		sender.sendMessage(getConfig().getString("TabConfiger.Messages.Prefix").replace("&", "§") + "§aAuthor§8: §2x§4y§63§94");
			    		sender.sendMessage(getConfig().getString("TabConfiger.Messages.Prefix").replace("&", "§") + "§aVersion§8: §c" + getDescription().getVersion());
			    		sender.sendMessage(getConfig().getString("TabConfiger.Messages.Prefix").replace("&", "§") + "§aLanguage§8: " + getConfig().getString("TabConfiger.Messages.Language").replace("&", "§"));
			    		sender.sendMessage(getConfig().getString("TabConfiger.Messages.Prefix").replace("&", "§") + "§4§m§l=========================");
				}
				else
					sender.sendMessage(getConfig().getString("TabConfiger.Messages.Prefix").replace("&", "§") + "§cCommand not found! Type §4/tab§c for help!");
			}
		}
	 }
    	// Always true, even when the command was not handled, so Bukkit never prints the usage
    	// text.
    	return true;
    }

    public void ConfigLoader() {
            this.getConfig().options().header(
                            "##           TabConfiger v1.0 by xy34           ## #\n" +
                            "##    You can use color with that symbol '&'    ## #\n" +
                            "##        If you change messages you MUST       ## #\n" +
                            "## leave and join server again to see resultats ## #\n"
            );

                    	getConfig().addDefault("TabConfiger", "#");

                        getConfig().addDefault("TabConfiger.Header.Message", "&bTabConfiger &6v1.0 &acreated &fby &2x&4y&63&94");

                        getConfig().addDefault("TabConfiger.Footer.Message", "&cChange this in config.yml");

                        getConfig().addDefault("TabConfiger.Messages", "#");

                        getConfig().addDefault("TabConfiger.Messages.Language", "&9EN");

                        getConfig().addDefault("TabConfiger.Messages.Prefix", "&4[&bTabConfiger&4] &r");
                        
                        getConfig().addDefault("TabConfiger.Messages.Reload", "&aSuccessfully reloaded config.");
                        
                        getConfig().addDefault("TabConfiger.Messages.NoPermission", "&cYou don't have permission to use this command.");
                        
                        // Copying defaults puts missing keys into the live config, so the save
                        // below writes them to config.yml without overwriting values already set
                        // there.
                        getConfig().options().copyDefaults(true);

                        saveConfig();
    }

}
