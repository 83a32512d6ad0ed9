package org.solvanix.feathertech.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Two parts, a fixed base and a press head, kept apart so the renderer can draw the head under its
 * own pose and lower it as the press works.
 */
public class FeatherCompressionPressModel {
    /**
     * Layer id feathertech:feather_compression_press, layer "main"; whatever registers or bakes
     * this model must use this same location.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("feathertech", "feather_compression_press"), "main");

    public final ModelPart base;
    public final ModelPart head;

    public FeatherCompressionPressModel(ModelPart root) {
        this.base = root.m_171324_("base");
        this.head = root.m_171324_("head");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // The block entity renderer draws without flipping, so y grows upwards here. The offset of
        // 8 on x and z centres both boxes on the block: the base fills y 0 to 4 and the head y 12
        // to 16, leaving an 8-pixel gap for the head to travel.
        partdefinition.m_171599_("base", CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171488_(-8.0F, 0.0F, -8.0F, 16.0F, 4.0F, 16.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(8.0F, 0.0F, 8.0F));
        // UVs fit the 64x64 sheet. The 16x4x16 base at (0,0) spans 64x20 texels and the 12x4x12
        // head at (0,20) spans 48x16, ending at row 36.
        partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 20)
                        .m_171488_(-6.0F, 12.0F, -6.0F, 12.0F, 4.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(8.0F, 0.0F, 8.0F));
        // Must match the texture's size, or every UV above scales wrongly.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }
}
