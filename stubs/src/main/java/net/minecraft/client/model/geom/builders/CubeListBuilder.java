// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: builds a part's cubes; entities are not drawn, so the cubes are not kept.
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        return this;
    }

    public CubeListBuilder addBox(float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ) {
        return this;
    }
}
