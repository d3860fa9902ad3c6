// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the vanilla block state properties the mod sets.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);
}
