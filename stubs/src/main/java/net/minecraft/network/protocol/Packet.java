// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a vanilla packet.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
