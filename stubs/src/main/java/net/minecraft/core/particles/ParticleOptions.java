// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a particle to show.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
