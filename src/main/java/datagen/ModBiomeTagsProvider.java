/*
 * Generates biome tag data for the xigua_world namespace. The tag key is public so other code can
 * refer to the same identifier. addTags fills the tag with a nested reference to the vanilla
 * forest tag when the data generator runs.
 */
package datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModBiomeTagsProvider extends TagsProvider<Biome> {
    public static final TagKey<Biome> HAS_ARYA_TEMP_STRONGHOLD =
            TagKey.create(Registries.BIOME,
                    ResourceLocation.fromNamespaceAndPath("xigua_world", "has_structure/arya_temp_stronghold_biomes"));

    public ModBiomeTagsProvider(PackOutput output,
                                CompletableFuture<HolderLookup.Provider> lookupProvider,
                                @Nullable ExistingFileHelper existingFileHelper) {
        super(output,
                Registries.BIOME,
                lookupProvider,
                "xigua_world",
                existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // addTag writes a reference to the vanilla tag rather than copying its biomes, so forests
        // that other data packs add to that tag also match.
        this.tag(HAS_ARYA_TEMP_STRONGHOLD)
                // 把所有 原版 IS_FOREST 群系都塞进来
                .addTag(BiomeTags.IS_FOREST);
    }
}
