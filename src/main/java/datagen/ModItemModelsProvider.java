/*
 * Generates item model JSON for the xigua_world namespace. Plain items get a flat generated model
 * whose texture path equals the item's registry name, and the sword gets a handheld model. Skill
 * books are written by hand because their texture files are named differently from their models.
 */
package datagen;

import com.belrovia.xiguaworld.item.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModItemModelsProvider extends ItemModelProvider {
    public ModItemModelsProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "xigua_world", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // basicItem expects a texture at item/<registry path>; if the existing-file helper cannot
        // find it, generation fails.
        basicItem(ModItems.MERCURY_XIGUA.get());
        basicItem(ModItems.MERCURY_XIGUA_SEEDS.get());
        basicItem(ModItems.MYSTERIOUS_IRON_ORE.get());
        basicItem(ModItems.MYSTERIOUS_IRON.get());
        basicItem(ModItems.STICK_IN_LEATHER.get());
        basicItem(ModItems.WOOL_PAD.get());
        basicItem(ModItems.MYSTERIOUS_IRON_HELMET.get());
        basicItem(ModItems.MYSTERIOUS_IRON_CHESTPLATE.get());
        basicItem(ModItems.MYSTERIOUS_IRON_LEGGINGS.get());
        basicItem(ModItems.MYSTERIOUS_IRON_BOOTS.get());
        basicItem(ModItems.PRIMORDIAL_COMBAT_SKILL.get());
        // === 武器物品模型 ===
        handheldItem(ModItems.MYSTERIOUS_IRON_SWORD.get());

        // === 技能书物品模型（用 withExistingParent） ===
        withExistingParent("skill_slash", "item/generated")
                .texture("layer0", modLoc("item/slash_skill"));

        withExistingParent("skill_armor_break_slash", "item/generated")
                .texture("layer0", modLoc("item/armorbreskslash_skill"));

        withExistingParent("skill_abyssal_slash", "item/generated")
                .texture("layer0", modLoc("item/abyssalslash_skill"));

        withExistingParent("skill_whirlwind_slash", "item/generated")
                .texture("layer0", modLoc("item/whirlwindslash_skill"));

        withExistingParent("skill_chaotic_combo", "item/generated")
                .texture("layer0", modLoc("item/chaoticcombo_skill"));

        withExistingParent("skill_thrust", "item/generated")
                .texture("layer0", modLoc("item/thrust_skill"));

        withExistingParent("skill_piercing_thrust", "item/generated")
                .texture("layer0", modLoc("item/piercingthrust_skill"));

        withExistingParent("skill_vital_pierce", "item/generated")
                .texture("layer0", modLoc("item/vitalpierce_skill"));
    }
}
