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

/**
 * The thrown dagger's model, drawn by AryaThrowDaggerRenderer.
 */
public class AryaThrowDagger<T extends Entity> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("xigua_world", "arya_throw_dagger"), "main");

    private final ModelPart root;
    private final ModelPart dagger;

    public AryaThrowDagger(ModelPart root) {
        this.root = root;
        this.dagger = root.getChild("dagger");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.getRoot();

        // One placeholder cube: an upright blade 1x8x1 px, centred on the entity's position.
        partDefinition.addOrReplaceChild("dagger", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-0.5F, -4.0F, -0.5F, 1.0F, 8.0F, 1.0F), PartPose.ZERO);

        return LayerDefinition.create(meshDefinition, 16, 16);
    }

    /**
     * The renderer passes the projectile's yaw and pitch as netHeadYaw and headPitch. The
     * projectile adds 90 to its pitch, so a level throw lays the upright blade along its flight.
     */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.dagger.yRot = netHeadYaw * ((float) Math.PI / 180F);
        this.dagger.xRot = -headPitch * ((float) Math.PI / 180F);
    }

    @Override
    public ModelPart root() {
        return root;
    }
}
