// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the outcome of an interaction.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
