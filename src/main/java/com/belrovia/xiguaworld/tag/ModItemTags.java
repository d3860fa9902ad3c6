/*
 * Declares the item tag keys that this mod fills and reads. Each key lives in the xigua_world
 * namespace, and the item tag provider fills them.
 */
package com.belrovia.xiguaworld.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModItemTags {
    public static final TagKey<Item> SKILL_LEARN = bind("skill_learn");

    private static TagKey<Item> bind(String name) {
        return TagKey.create(
                Registries.ITEM,
                ResourceLocation.fromNamespaceAndPath("xigua_world", name)
        );
    }
}
