package com.belrovia.xiguaworld.entity.client;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class MercuryxiguaCreatureModel<T extends Entity> extends HierarchicalModel<T> {
    /**
     * ModModelLayers.MERCURYXIGUA_CREATURE points at this same location.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("xigua_world", "mercuryxigua_creature"), "main");

    private final ModelPart root;

    public MercuryxiguaCreatureModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.getRoot();

        // One placeholder cube, 8 px on each side. Model y 24 is the ground, so the cube sits on it.
        partDefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.offset(0.0F, 24.0F, 0.0F));

        // An 8x8x8 box unfolds to 32x16 texture pixels.
        return LayerDefinition.create(meshDefinition, 32, 16);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The placeholder cube has no moving parts.
    }

    @Override
    public ModelPart root() {
        return root;
    }
}
