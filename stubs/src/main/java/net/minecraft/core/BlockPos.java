// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: an integer block position.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public static BlockPos containing(Position position) {
        return containing(position.x(), position.y(), position.z());
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos relative(Direction direction) {
        return new BlockPos(getX + direction.getStepX(), getY + direction.getStepY(), getZ + direction.getStepZ());
    }

    @Override
    public String toString() {
        return getX + "," + getY + "," + getZ;
    }
}
