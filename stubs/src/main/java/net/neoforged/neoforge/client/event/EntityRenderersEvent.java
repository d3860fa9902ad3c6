// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: mod-bus events that register layer definitions and entity renderers.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();

        public void registerLayerDefinition(ModelLayerLocation layerLocation, Supplier<LayerDefinition> supplier) {
            layers.put(layerLocation, supplier);
        }
    }

    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType,
                EntityRendererProvider<T> entityRendererProvider) {
            providers.put(entityType, entityRendererProvider);
        }
    }

    // Stand-in for the game's reload after both events: each registered layer definition is created,
    // then every registered renderer is built with a Context whose bakeLayer fails for a layer not registered.
    public static Map<EntityType<?>, EntityRenderer<?>> buildRenderers(RegisterLayerDefinitions layers, RegisterRenderers renderers) {
        Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>();
        layers.layers.forEach((location, supplier) -> roots.put(location, supplier.get()));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(roots);
        Map<EntityType<?>, EntityRenderer<?>> built = new LinkedHashMap<>();
        renderers.providers.forEach((type, provider) -> built.put(type, provider.create(context)));
        return built;
    }
}
