// Stand-in for the protocol patch's tab-list packet.
package org.spigotmc;

import net.minecraft.server.v1_7_R4.IChatBaseComponent;

public class ProtocolInjector {
    public static class PacketTabHeader {
        private final String text;

        public PacketTabHeader(IChatBaseComponent header, IChatBaseComponent footer) {
            // Keeps only text, unlike the real packet's components.
            text = "PacketTabHeader header=" + header.getText() + " footer=" + footer.getText();
        }

        public String toString() {
            return text;
        }
    }
}
