// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: lookups of registries for data generation.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
