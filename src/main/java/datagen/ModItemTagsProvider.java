/*
 * Generates item tag data. It fills the mod's skill-learning tag with the nine skill book items
 * and adds the mysterious iron sword to the vanilla swords tag. The block-tag lookup future is
 * handed to the base class, which ItemTagsProvider needs for copying block tags into item tags,
 * though no copy is made here.
 */
package datagen;

import com.belrovia.xiguaworld.item.ModItems;
import com.belrovia.xiguaworld.tag.ModItemTags;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModItemTagsProvider extends ItemTagsProvider {
    public ModItemTagsProvider(PackOutput output,
                               CompletableFuture<HolderLookup.Provider> lookupProvider,CompletableFuture<TagsProvider.TagLookup<Block>> blockTags,
                               @Nullable ExistingFileHelper existingFileHelper) {
        super(output,
                lookupProvider,
                blockTags,
                "xigua_world",
                existingFileHelper);
    }

    /**
     * Suppresses warnings about APIs marked for removal, within this method only.
     */
    @SuppressWarnings("removal")
    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Every item listed here counts as SKILL_LEARN; a new skill item needs an entry here, or
        // tag checks against it will not match.
        tag(ModItemTags.SKILL_LEARN)
                .add(ModItems.PRIMORDIAL_COMBAT_SKILL.get())
                .add(ModItems.SLASH_SKILL.get())
                .add(ModItems.ARMOR_BREAK_SLASH_SKILL.get())
                .add(ModItems.ABYSSAL_SLASH_SKILL.get())
                .add(ModItems.WHIRLWIND_SLASH_SKILL.get())
                .add(ModItems.CHAOTIC_COMBO_SKILL.get())
                .add(ModItems.THRUST_SKILL.get())
                .add(ModItems.PIERCING_THRUST_SKILL.get())
                .add(ModItems.VITAL_PIERCE_SKILL.get())
                ;
        // === 剑标签（MC 自带的 SWORDS）===
        this.tag(ItemTags.SWORDS)
                .add(ModItems.MYSTERIOUS_IRON_SWORD.get());
    }
}
