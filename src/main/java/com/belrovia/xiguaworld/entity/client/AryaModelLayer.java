/*
 * Holds the one model-layer key, namespace xigua_world, path arya, layer main, that the Arya
 * renderer bakes and the layer registration supplies.
 */
package com.belrovia.xiguaworld.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class AryaModelLayer {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("xigua_world", "arya"), "main");
}
