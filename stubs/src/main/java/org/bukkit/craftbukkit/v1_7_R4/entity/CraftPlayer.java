// Stand-in for the server's player: client protocol version and permissions.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.util.List;

import net.minecraft.server.v1_7_R4.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
    private final EntityPlayer handle;
    private final List<String> permissions;

    public CraftPlayer(String name, int version, List<String> permissions) {
        this.handle = new EntityPlayer(name, version);
        this.permissions = permissions;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    public void sendMessage(String message) {
        handle.playerConnection.sendPacket(message);
    }

    /**
     * Only listed names count; unlike Bukkit, being op grants no op-default permission.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public boolean isOp() {
        return permissions.contains("op");
    }
}
