// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a model posed from its entity before drawing.
package net.minecraft.client.model;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> extends Model {
    protected EntityModel() {
        super(RenderType::entityCutoutNoCull);
    }

    public abstract void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);
}
