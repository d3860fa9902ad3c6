// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the block tags provider.
package net.neoforged.neoforge.common.data;

import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import org.jetbrains.annotations.Nullable;

/**
 * Block tag provider that looks up each block's key in the block registry and passes the mod id
 * and file helper on.
 */
public abstract class BlockTagsProvider extends IntrinsicHolderTagsProvider<Block> {
    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
                             @Nullable ExistingFileHelper existingFileHelper) {
        super(output, Registries.BLOCK, lookupProvider,
                block -> ResourceKey.create(Registries.BLOCK, Objects.requireNonNull(BuiltInRegistries.BLOCK.getKey(block), "unregistered block")),
                modId, existingFileHelper);
    }
}
