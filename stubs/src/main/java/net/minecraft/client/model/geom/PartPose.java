// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: where a part sits relative to its parent.
package net.minecraft.client.model.geom;

public final class PartPose {
    public static final PartPose ZERO = offset(0.0F, 0.0F, 0.0F);
    public final float x;
    public final float y;
    public final float z;

    private PartPose(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static PartPose offset(float x, float y, float z) {
        return new PartPose(x, y, z);
    }
}
