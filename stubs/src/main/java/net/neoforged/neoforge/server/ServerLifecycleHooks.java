// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the running server.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    /** Stand-in: set by the host when a world starts. */
    public static void setCurrentServer(MinecraftServer server) {
        currentServer = server;
    }
}
