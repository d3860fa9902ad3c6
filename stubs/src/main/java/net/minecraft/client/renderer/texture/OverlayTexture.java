// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the overlay (hurt flash) coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int NO_OVERLAY = 0;
}
