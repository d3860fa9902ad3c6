/*
 * Draws the Arya mob on the client with one fixed texture and its model baked from the Arya layer,
 * shrunk uniformly before rendering.
 */
package com.belrovia.xiguaworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.belrovia.xiguaworld.entity.custom.AryaEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class AryaRender extends MobRenderer<AryaEntity, AryaModel<AryaEntity>> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/entity/arya.png");

    public AryaRender(EntityRendererProvider.Context context) {
        // Baking needs a definition already registered for this layer location; 0.5f is the shadow
        // radius passed to the base renderer.
        super(context, new AryaModel<>(context.bakeLayer(AryaModelLayer.LAYER_LOCATION)), 0.5f);
    }
    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull AryaEntity entity) {
        // The texture does not change with any entity state.
        return TEXTURE;
    }

    @Override
    protected void scale(AryaEntity entity, PoseStack poseStack, float partialTicks) {
        // 0.7 on every axis renders the model at 70 percent of its modelled size in all three
        // directions.
        float scale = 0.7F;
        poseStack.scale(scale, scale, scale);
    }
}
