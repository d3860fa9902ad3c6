// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the two hands.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
