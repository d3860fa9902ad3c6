package com.belrovia.xiguaworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.belrovia.xiguaworld.entity.custom.AryaThrowDaggerProjectile;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class AryaThrowDaggerRenderer extends EntityRenderer<AryaThrowDaggerProjectile> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/entity/arya_throw_dagger.png");

    private final AryaThrowDagger<AryaThrowDaggerProjectile> model;

    public AryaThrowDaggerRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Baked from the dagger layer, so AryaThrowDagger.LAYER_LOCATION must be registered first.
        this.model = new AryaThrowDagger<>(context.bakeLayer(AryaThrowDagger.LAYER_LOCATION));
    }

    @Override
    public void render(AryaThrowDaggerProjectile entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        // A plain EntityRenderer draws no model by itself. The dagger turns with the rotation the
        // projectile keeps along its flight path.
        this.model.setupAnim(entity, 0.0F, 0.0F, 0.0F, entity.getYRot(), entity.getXRot());
        VertexConsumer vertexConsumer = bufferSource.getBuffer(this.model.renderType(TEXTURE));
        // -1 is opaque white, so the texture is drawn untinted.
        this.model.renderToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, -1);
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull AryaThrowDaggerProjectile entity) {
        return TEXTURE;
    }
}
