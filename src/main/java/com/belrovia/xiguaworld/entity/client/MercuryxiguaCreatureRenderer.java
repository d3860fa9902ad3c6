/*
 * Draws the mercuryxigua creature on the client with a MobRenderer. The constructor bakes the
 * creature's model layer into a MercuryxiguaCreatureModel, and every creature is drawn with one
 * fixed texture.
 */
package com.belrovia.xiguaworld.entity.client;

import com.belrovia.xiguaworld.entity.custom.MercuryxiguaCreature;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class MercuryxiguaCreatureRenderer extends MobRenderer<MercuryxiguaCreature, MercuryxiguaCreatureModel<MercuryxiguaCreature>> {

    /**
     * Resolves to textures/entity/mercuryxigua_creature.png under the xigua_world assets namespace
     * of a resource pack.
     */
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/entity/mercuryxigua_creature.png");

    public MercuryxiguaCreatureRenderer(EntityRendererProvider.Context context) {
        // 0.4f is the shadow radius. The layer is registered under ModModelLayers.MERCURYXIGUA_CREATURE.
        super(context, new MercuryxiguaCreatureModel<>(context.bakeLayer(ModModelLayers.MERCURYXIGUA_CREATURE)), 0.4f);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull MercuryxiguaCreature entity) {
        return TEXTURE;
    }
}
