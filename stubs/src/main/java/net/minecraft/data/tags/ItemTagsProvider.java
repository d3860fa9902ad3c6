// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the item tags provider, run after the block tags.
package net.minecraft.data.tags;

import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import org.jetbrains.annotations.Nullable;

public abstract class ItemTagsProvider extends IntrinsicHolderTagsProvider<Item> {
    private final CompletableFuture<TagsProvider.TagLookup<Block>> blockTags;

    public ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                            CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, String modId,
                            @Nullable ExistingFileHelper existingFileHelper) {
        super(output, Registries.ITEM, lookupProvider,
                item -> ResourceKey.create(Registries.ITEM, Objects.requireNonNull(BuiltInRegistries.ITEM.getKey(item), "unregistered item")),
                modId, existingFileHelper);
        this.blockTags = blockTags;
    }

    @Override
    protected CompletableFuture<HolderLookup.Provider> createContentsProvider() {
        // Only waits for the block tags; the game's provider also copies the block tags named
        // through its copy method into item tags at this point.
        return super.createContentsProvider().thenCombine(blockTags, (provider, tags) -> provider);
    }
}
