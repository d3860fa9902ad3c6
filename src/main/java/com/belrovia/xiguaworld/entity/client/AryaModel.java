package com.belrovia.xiguaworld.entity.client;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

/**
 * Baked from AryaModelLayer.LAYER_LOCATION by AryaRender, which also scales it to 70%.
 */
public class AryaModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;

    public AryaModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.getRoot();

        // One placeholder cube of a standing figure, 8 wide, 32 tall and 4 deep, feet on the ground
        // at model y 24.
        partDefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-4.0F, -32.0F, -2.0F, 8.0F, 32.0F, 4.0F), PartPose.offset(0.0F, 24.0F, 0.0F));

        return LayerDefinition.create(meshDefinition, 64, 64);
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
