// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: how a texture is drawn; nothing is drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private RenderType() {
    }

    public static RenderType entityCutoutNoCull(ResourceLocation location) {
        return new RenderType();
    }
}
