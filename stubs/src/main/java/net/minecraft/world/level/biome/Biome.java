// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a biome (only named in tags here).
package net.minecraft.world.level.biome;

public class Biome {
}
