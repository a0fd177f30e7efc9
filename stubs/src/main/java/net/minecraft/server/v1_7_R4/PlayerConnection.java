// Stand-in for the server's connection to a player: prints what is sent.
package net.minecraft.server.v1_7_R4;

public class PlayerConnection {
    public NetworkManager networkManager;
    private final String name;

    public PlayerConnection(String name, int version) {
        this.name = name;
        this.networkManager = () -> version;
    }

    public void sendPacket(Object packet) {
        System.out.println("[" + name + "] " + packet);
    }
}
