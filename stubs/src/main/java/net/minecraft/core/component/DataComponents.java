// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the item data components the mod reads.
package net.minecraft.core.component;

import net.minecraft.world.item.component.ItemAttributeModifiers;

public class DataComponents {
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = new DataComponentType<>() {
    };
}
