// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a pose stack; entities are not drawn, so it keeps nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void scale(float x, float y, float z) {
    }
}
