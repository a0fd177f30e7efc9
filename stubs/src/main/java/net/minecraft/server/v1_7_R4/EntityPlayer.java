// Stand-in for the server's player entity.
package net.minecraft.server.v1_7_R4;

public class EntityPlayer {
    public PlayerConnection playerConnection;

    public EntityPlayer(String name, int version) {
        this.playerConnection = new PlayerConnection(name, version);
    }
}
