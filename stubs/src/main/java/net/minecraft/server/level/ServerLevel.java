// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a level of the integrated server; particles it sends are printed.
package net.minecraft.server.level;

import net.minecraft.client.main.Main;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
        Main.print(String.format("[particles] %s x%d at %.2f,%.2f,%.2f", type, count, x, y, z));
        return 1;
    }
}
