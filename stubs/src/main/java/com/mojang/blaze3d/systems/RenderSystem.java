// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: render state calls that do nothing.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }
}
