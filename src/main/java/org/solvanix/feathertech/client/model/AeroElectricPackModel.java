/*
 * Builds the model for a pack worn on the back as a HumanoidModel subclass. The static
 * createBodyLayer starts from HumanoidModel's base mesh and looks up its "body" part. It hangs a
 * "jetpack" part with two boxes under body, then two side parts under jetpack. The constructor
 * only forwards the root to HumanoidModel, so the added parts sit below body in the part tree and
 * inherit its pose.
 */
package org.solvanix.feathertech.client.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class AeroElectricPackModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("feathertech", "aero_electric_pack"), "main");

    public AeroElectricPackModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition partdefinition = meshdefinition.m_171576_();
        PartDefinition body = partdefinition.m_171597_("body");
        // jetpack is a child of body, so its pose of 0, 4, 2 is relative to body rather than to
        // the root. Its second box starts at z 2, where the first box's depth of 2 ends.
        PartDefinition jetpack = body.m_171599_("jetpack", CubeListBuilder.m_171558_().m_171514_(44, 50)
                        .m_171488_(-4.0F, -6.0F, 0.0F, 8.0F, 12.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 56)
                        .m_171488_(-2.0F, -3.0F, 2.0F, 4.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 4.0F, 2.0F));
        // cube_r1 and cube_r2 take identical box arguments. They differ only in the sign of the x
        // offset (5 and -5) and of the 0.3927 value in their poses, so they sit mirrored on either
        // side of jetpack.
        jetpack.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(36, 31)
                .m_171488_(-3.0F, -7.0F, 0.5F, 6.0F, 14.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(5.0F, 0.0F, 1.0F, 0.0F, -0.3927F, 0.0F));
        jetpack.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(50, 0)
                .m_171488_(-3.0F, -7.0F, 0.5F, 6.0F, 14.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-5.0F, 0.0F, 1.0F, 0.0F, 0.3927F, 0.0F));
        // The 64, 64 here bounds the pairs given before each box above, such as 44, 50 and 0, 56,
        // so changing it means rechecking all four.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }
}
