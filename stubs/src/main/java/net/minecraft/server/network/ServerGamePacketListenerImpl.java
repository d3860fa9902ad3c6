// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a player's connection; vanilla packets sent on it are printed.
package net.minecraft.server.network;

import net.minecraft.client.main.Main;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void send(Packet<?> packet) {
        Main.print("[packet] " + packet + " -> client");
    }
}
