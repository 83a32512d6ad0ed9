/*
 * Draws the feather bed block entity using the vanilla bed head and foot model layers with the
 * mod's own texture. The constructor bakes both layers once. Each render call reads the block
 * state, chooses the head or foot part and orients it by the bed's facing.
 */
package org.solvanix.feathertech.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;

import org.solvanix.feathertech.FeatherTech;
import org.solvanix.feathertech.common.block.entity.FeatherBedBlockEntity;

public class FeatherBedRenderer implements BlockEntityRenderer<FeatherBedBlockEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(FeatherTech.MODID, "textures/entity/bed/feather.png");
    private final ModelPart headRoot;
    private final ModelPart footRoot;

    /**
     * The layers are baked once per renderer instance and reused every frame.
     */
    public FeatherBedRenderer(BlockEntityRendererProvider.Context context) {
        this.headRoot = context.m_173582_(ModelLayers.f_171267_);
        this.footRoot = context.m_173582_(ModelLayers.f_171266_);
    }

    @Override
    public void m_6922_(FeatherBedBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        BlockState state = blockEntity.m_58900_();
        // The bed-part and facing properties exist only on bed states, and reading a missing
        // property throws. This return happens before any push, so the pose stack stays balanced.
        if (!(state.m_60734_() instanceof BedBlock))
            return;

        BedPart part = state.m_61143_(BedBlock.f_49440_);
        Direction direction = state.m_61143_(BedBlock.f_54117_);

        poseStack.m_85836_();
        // The model is lifted 0.5625 of a block and tipped 90 degrees. It is then turned about the
        // block centre by translating to 0.5, rotating by 180 plus the facing angle, and
        // translating back. For example, a facing angle of 90 gives a 270 degree turn.
        poseStack.m_85837_(0, 0.5625F, 0);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90F));
        poseStack.m_85837_(0.5, 0.5, 0.5);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F + direction.m_122435_()));
        poseStack.m_85837_(-0.5, -0.5, -0.5);

        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110446_(TEXTURE));

        // Any part other than HEAD is drawn with the foot layer.
        if (part == BedPart.HEAD) {
            this.headRoot.m_104301_(poseStack, consumer, packedLight, packedOverlay);
        } else {
            this.footRoot.m_104301_(poseStack, consumer, packedLight, packedOverlay);
        }

        // Pops the push made above, so these transforms do not leak into later rendering.
        poseStack.m_85849_();
    }
}
