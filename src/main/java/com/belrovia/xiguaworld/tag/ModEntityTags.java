/*
 * Creates the mod's entity-type tag keys. A key only names a tag in the xigua_world namespace; the
 * tag's members come from data pack JSON loaded at runtime.
 */
package com.belrovia.xiguaworld.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public class ModEntityTags {
    /**
     * Entity types whose kills count as boss kills (data/xigua_world/tags/entity_type/bosskills.json).
     */
    public static final TagKey<EntityType<?>> BOSSKILLS = bind("bosskills");

    /**
     * Binds a name to a tag of the entity type registry within the xigua_world namespace.
     */
    private static TagKey<EntityType<?>> bind(String name) {
        return TagKey.create(
                Registries.ENTITY_TYPE,
                ResourceLocation.fromNamespaceAndPath("xigua_world", name)
        );
    }
}
