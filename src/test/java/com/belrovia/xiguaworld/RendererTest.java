/*
 * Posts the two renderer events on the mod bus, layer definitions first and then renderers, builds
 * the renderers from both, and checks that each of the mod's three entity types gets its own
 * renderer class.
 */
package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belrovia.xiguaworld.entity.ModEntityTypes;
import com.belrovia.xiguaworld.entity.client.AryaRender;
import com.belrovia.xiguaworld.entity.client.AryaThrowDaggerRenderer;
import com.belrovia.xiguaworld.entity.client.MercuryxiguaCreatureRenderer;

import java.util.Map;
import java.util.stream.Collectors;

import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The renderer events; a renderer bakes only layers that were registered. */
class RendererTest {
    @BeforeEach
    void start() {
        Game.newWorld();
    }

    @Test
    void eachEntityTypeGetsItsRendererBuiltFromRegisteredLayers() {
        // The layer event is posted before the renderer event because building uses the layers
        // gathered by the first one.
        EntityRenderersEvent.RegisterLayerDefinitions layers = ModLoader.postModBusEvent(new EntityRenderersEvent.RegisterLayerDefinitions());
        EntityRenderersEvent.RegisterRenderers renderers = ModLoader.postModBusEvent(new EntityRenderersEvent.RegisterRenderers());
        // Map equality requires exactly these three entity types, no more, each mapped to its
        // renderer's class.
        assertEquals(Map.of(ModEntityTypes.MERCURYXIGUA_CREATURE.get(), MercuryxiguaCreatureRenderer.class,
                        ModEntityTypes.ARYA_ENTITY.get(), AryaRender.class,
                        ModEntityTypes.ARYA_THROW_DAGGER.get(), AryaThrowDaggerRenderer.class),
                EntityRenderersEvent.buildRenderers(layers, renderers).entrySet().stream()
                        .collect(Collectors.toMap(Map.Entry::getKey, entry -> entry.getValue().getClass())));
    }
}
