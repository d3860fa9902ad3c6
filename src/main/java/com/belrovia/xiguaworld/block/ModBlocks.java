/*
 * Registers the mod's blocks under the xigua_world namespace through a deferred register, which
 * builds each block only when the block registry event fires after register has attached it to the
 * mod event bus. Both blocks use default block properties.
 */
package com.belrovia.xiguaworld.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    /**
     * The holders below stay unbound until this register is attached to the bus in register.
     */
    private static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(BuiltInRegistries.BLOCK, "xigua_world");

    // 神秘铁矿石
    public static final DeferredHolder<Block, Block> MYSTERIOUS_IRONSTONE =
            BLOCKS.register("mysterious_ironstone", () -> new Block(BlockBehaviour.Properties.of()));

    // 神秘铁块
    public static final DeferredHolder<Block, Block> MYSTERIOUS_IRON_BLOCK =
            BLOCKS.register("mysterious_iron_block", () -> new Block(BlockBehaviour.Properties.of()));

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
