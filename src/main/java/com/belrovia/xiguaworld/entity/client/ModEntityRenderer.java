/*
 * Client-only event subscriber that binds each mod entity type to its renderer factory and each
 * model layer key to its mesh builder. The renderer factories bake model layers, so every layer
 * they bake needs a matching definition registered in onRegisterLayerDefinitions. When adding an
 * entity, update both methods together.
 */
package com.belrovia.xiguaworld.entity.client;

import com.belrovia.xiguaworld.entity.ModEntityTypes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "xigua_world", value = Dist.CLIENT)
public class ModEntityRenderer {
    @SubscribeEvent
    public static void onRegisterEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntityTypes.MERCURYXIGUA_CREATURE.get(), MercuryxiguaCreatureRenderer::new);
        // AryaRender bakes AryaModelLayer.LAYER_LOCATION, which is registered in the next method.
        event.registerEntityRenderer(ModEntityTypes.ARYA_ENTITY.get(),AryaRender::new);
        event.registerEntityRenderer(ModEntityTypes.ARYA_THROW_DAGGER.get(),AryaThrowDaggerRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(ModModelLayers.MERCURYXIGUA_CREATURE, MercuryxiguaCreatureModel::createBodyLayer);
        event.registerLayerDefinition(AryaModelLayer.LAYER_LOCATION,AryaModel::createBodyLayer);
        // This key must match the one the dagger renderer bakes; a missing definition makes baking
        // fail.
        event.registerLayerDefinition(AryaThrowDagger.LAYER_LOCATION,AryaThrowDagger::createBodyLayer);
    }
}
