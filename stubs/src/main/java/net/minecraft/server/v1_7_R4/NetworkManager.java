// Stand-in for the server's network manager.
package net.minecraft.server.v1_7_R4;

public interface NetworkManager {
    int getVersion();
}
