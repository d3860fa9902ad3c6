/*
 * Gives the creature model's layer key a package-private alias, used by layer registration.
 */
package com.belrovia.xiguaworld.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;

class ModModelLayers {
    public static final ModelLayerLocation MERCURYXIGUA_CREATURE = MercuryxiguaCreatureModel.LAYER_LOCATION;

}
