// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the vanilla armour materials.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class ArmorMaterials {
    public static final Holder<ArmorMaterial> IRON = Holder.direct(new ArmorMaterial());
}
