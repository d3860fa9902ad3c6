/*
 * Generates block tag data. Both mysterious iron blocks become mineable with a pickaxe and need at
 * least an iron tool, and the ore alone goes into a tool tag specific to this mod. The .get()
 * calls resolve registered block holders, so the blocks must already be registered when addTags
 * runs.
 */
package datagen;

import com.belrovia.xiguaworld.block.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModBlockTagsProvider extends BlockTagsProvider {
    public ModBlockTagsProvider(PackOutput output,
                                CompletableFuture<HolderLookup.Provider> lookupProvider,
                                @Nullable ExistingFileHelper existingFileHelper) {
        super(output,
                lookupProvider,
                "xigua_world",
                existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // 1. 镐子挖
        this.tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(ModBlocks.MYSTERIOUS_IRONSTONE.get())
                .add(ModBlocks.MYSTERIOUS_IRON_BLOCK.get());

        // 2. 需要铁镐
        this.tag(BlockTags.NEEDS_IRON_TOOL)
                .add(ModBlocks.MYSTERIOUS_IRON_BLOCK.get())
                .add(ModBlocks.MYSTERIOUS_IRONSTONE.get());

        // The key is built inline from the block registry key, which gives
        // xigua_world:needs_mysterious_iron_tool. Only MYSTERIOUS_IRONSTONE is listed, so the iron
        // block is gated only by the vanilla iron-tool tag above.
        this.tag(TagKey.create(BuiltInRegistries.BLOCK.key(),
                        ResourceLocation.fromNamespaceAndPath("xigua_world", "needs_mysterious_iron_tool")))
                .add(ModBlocks.MYSTERIOUS_IRONSTONE.get())
                ;
    }
}
