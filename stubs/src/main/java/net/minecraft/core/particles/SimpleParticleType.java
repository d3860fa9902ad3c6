// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a particle named by its id.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {
    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
