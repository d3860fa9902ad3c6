/*
 * Registers the mod's items under the xigua_world namespace: plain material items, four armour
 * pieces and a sword on vanilla iron stats, and skill books. Each skill book comes from skillBook,
 * which pairs a registry name with a skill instance and builds a SkillLearningItem holding that
 * skill's id and required sword grade. Every holder stays unbound until register attaches the
 * deferred register to the mod event bus.
 */
package com.belrovia.xiguaworld.item;

import com.belrovia.xiguaworld.item.custom.SkillLearningItem;
import com.belrovia.xiguaworld.player.ModPlayerSkill;
import com.belrovia.xiguaworld.player.playerskills.swordskills.AbyssalSlash;
import com.belrovia.xiguaworld.player.playerskills.swordskills.ArmorBreakSlash;
import com.belrovia.xiguaworld.player.playerskills.swordskills.ChaoticCombo;
import com.belrovia.xiguaworld.player.playerskills.swordskills.PiercingThrust;
import com.belrovia.xiguaworld.player.playerskills.swordskills.Slash;
import com.belrovia.xiguaworld.player.playerskills.swordskills.Thrust;
import com.belrovia.xiguaworld.player.playerskills.swordskills.VitalPierce;
import com.belrovia.xiguaworld.player.playerskills.swordskills.WhirlwindSlash;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Apart from the skill books, entries reuse vanilla stats. The sword's
 * createAttributes(Tiers.IRON, 3, -2.4F) adds 3 plus the iron tier's 2 to the base 1, giving 6
 * attack damage. The -2.4 on the base speed of 4 gives 1.6 attacks per second, the vanilla iron
 * sword's values.
 */
public class ModItems {
    /**
     * Must stay the first static field. Static initialisers run top to bottom, and every holder
     * below, including those made through skillBook, calls ITEMS.register.
     */
    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(BuiltInRegistries.ITEM, "xigua_world");

    // === 材料 ===
    public static final DeferredHolder<Item, Item> MERCURY_XIGUA =
            ITEMS.register("mercury_xigua", () -> new Item(new Item.Properties()));
    /**
     * A plain Item, so it has no planting behaviour of its own.
     */
    public static final DeferredHolder<Item, Item> MERCURY_XIGUA_SEEDS =
            ITEMS.register("mercury_xigua_seeds", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> MYSTERIOUS_IRON_ORE =
            ITEMS.register("mysterious_iron_ore", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> MYSTERIOUS_IRON =
            ITEMS.register("mysterious_iron", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> STICK_IN_LEATHER =
            ITEMS.register("stick_in_leather", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> WOOL_PAD =
            ITEMS.register("wool_pad", () -> new Item(new Item.Properties()));

    // === 盔甲 ===
    public static final DeferredHolder<Item, Item> MYSTERIOUS_IRON_HELMET =
            ITEMS.register("mysterious_iron_helmet",
                    () -> new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * The armour pieces use vanilla ArmorMaterials.IRON, so their defence, toughness and
     * durability are those of iron armour.
     */
    public static final DeferredHolder<Item, Item> MYSTERIOUS_IRON_CHESTPLATE =
            ITEMS.register("mysterious_iron_chestplate",
                    () -> new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final DeferredHolder<Item, Item> MYSTERIOUS_IRON_LEGGINGS =
            ITEMS.register("mysterious_iron_leggings",
                    () -> new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final DeferredHolder<Item, Item> MYSTERIOUS_IRON_BOOTS =
            ITEMS.register("mysterious_iron_boots",
                    () -> new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.BOOTS, new Item.Properties()));

    // === 武器 ===
    public static final DeferredHolder<Item, Item> MYSTERIOUS_IRON_SWORD =
            ITEMS.register("mysterious_iron_sword",
                    () -> new SwordItem(Tiers.IRON, new Item.Properties()
                            .attributes(SwordItem.createAttributes(Tiers.IRON, 3, -2.4F))));

    // === 技能书 ===
    // Names no skill, so it is a plain item.
    public static final DeferredHolder<Item, Item> PRIMORDIAL_COMBAT_SKILL =
            ITEMS.register("primordial_combat_skill", () -> new Item(new Item.Properties()));
    /**
     * Each skill instance is built while this class initialises, one per book, and is then kept
     * only inside that book's supplier.
     */
    public static final DeferredHolder<Item, Item> SLASH_SKILL =
            skillBook("skill_slash", new Slash());
    public static final DeferredHolder<Item, Item> ARMOR_BREAK_SLASH_SKILL =
            skillBook("skill_armor_break_slash", new ArmorBreakSlash());
    public static final DeferredHolder<Item, Item> ABYSSAL_SLASH_SKILL =
            skillBook("skill_abyssal_slash", new AbyssalSlash());
    public static final DeferredHolder<Item, Item> WHIRLWIND_SLASH_SKILL =
            skillBook("skill_whirlwind_slash", new WhirlwindSlash());
    public static final DeferredHolder<Item, Item> CHAOTIC_COMBO_SKILL =
            skillBook("skill_chaotic_combo", new ChaoticCombo());
    public static final DeferredHolder<Item, Item> THRUST_SKILL =
            skillBook("skill_thrust", new Thrust());
    public static final DeferredHolder<Item, Item> PIERCING_THRUST_SKILL =
            skillBook("skill_piercing_thrust", new PiercingThrust());
    public static final DeferredHolder<Item, Item> VITAL_PIERCE_SKILL =
            skillBook("skill_vital_pierce", new VitalPierce());

    // 飞刀（Arya 投掷物的默认物品）
    public static final DeferredHolder<Item, Item> ARYA_THROW_DAGGER =
            ITEMS.register("arya_throw_dagger", () -> new Item(new Item.Properties()));

    /**
     * A book that teaches the given skill, needing that skill's own sword grade.
     */
    private static DeferredHolder<Item, Item> skillBook(String name, ModPlayerSkill skill) {
        // The lambda captures skill, so getId and getRequiredSwordGrade are read when the registry
        // runs the supplier, not when skillBook is called.
        return ITEMS.register(name, () -> new SkillLearningItem(skill.getId(), skill.getRequiredSwordGrade(), new Item.Properties()));
    }

    /**
     * Called from the mod constructor; the items themselves are created only when the item
     * registry event fires afterwards.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
