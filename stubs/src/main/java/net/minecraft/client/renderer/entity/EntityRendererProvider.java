// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: makes an entity renderer from a Context that bakes registered layers.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final Map<ModelLayerLocation, LayerDefinition> layers;

        // Stand-in constructor: the layer definitions registered with EntityRenderersEvent.RegisterLayerDefinitions.
        public Context(Map<ModelLayerLocation, LayerDefinition> layers) {
            this.layers = layers;
        }

        public ModelPart bakeLayer(ModelLayerLocation layer) {
            LayerDefinition definition = layers.get(layer);
            if (definition == null) {
                throw new IllegalArgumentException("No layer definition registered for " + layer);
            }
            return definition.bakeRoot();
        }
    }
}
