package org.solvanix.feathertech.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.solvanix.feathertech.FeatherTech;
import org.solvanix.feathertech.client.model.FeatherCompressionPressModel;
import org.solvanix.feathertech.common.block.entity.FeatherCompressionPressBlockEntity;

/**
 * This renderer draws the press base in place and lowers the head in step with the press's
 * progress.
 */
public class FeatherCompressionPressRenderer implements BlockEntityRenderer<FeatherCompressionPressBlockEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(FeatherTech.MODID, "textures/block/feather_compression_press.png");
    /**
     * How far the head drops at full progress, in blocks: 0.5 is the 8-pixel gap between head and
     * base.
     */
    private static final float HEAD_TRAVEL = 0.5F;
    private final FeatherCompressionPressModel model;

    public FeatherCompressionPressRenderer(BlockEntityRendererProvider.Context context) {
        // The layer is baked once per renderer, not on every frame.
        this.model = new FeatherCompressionPressModel(context.m_173582_(FeatherCompressionPressModel.LAYER_LOCATION));
    }

    @Override
    public void m_6922_(FeatherCompressionPressBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110446_(TEXTURE));

        poseStack.m_85836_();
        this.model.base.m_104301_(poseStack, consumer, packedLight, packedOverlay);

        // On the client, progress and maxProgress are only as fresh as the press's update tag,
        // which the server sends each tick the press advances. A maxProgress of 0 leaves the head
        // raised, and overshoot from manual presses is clamped to the full drop.
        int progress = blockEntity.getProgress();
        int maxProgress = blockEntity.getMaxProgress();
        float drop = maxProgress > 0 ? (float) progress / maxProgress : 0;
        drop = Math.min(drop, 1.0F);

        poseStack.m_85836_();
        poseStack.m_85837_(0, -drop * HEAD_TRAVEL, 0);
        this.model.head.m_104301_(poseStack, consumer, packedLight, packedOverlay);
        poseStack.m_85849_();

        // This pop matches the first push, so no transform leaks into later rendering.
        poseStack.m_85849_();
    }
}
