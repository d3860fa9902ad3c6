// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the sink that models draw into; nothing is drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
