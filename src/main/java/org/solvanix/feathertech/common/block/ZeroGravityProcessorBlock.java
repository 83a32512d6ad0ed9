/*
 * Places a machine block whose processing lives in ZeroGravityProcessorBlockEntity. The block
 * creates that entity and hands it a ticker that forwards to its tick method. Using the block
 * opens the entity's menu. When the block is replaced by a different block, the contents of the
 * entity's item handler are spilled into the world. The ticker is returned only when
 * level.f_46443_ is false, and the menu opens only when level.m_5776_() is false.
 */
package org.solvanix.feathertech.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;
import org.solvanix.feathertech.common.block.entity.ZeroGravityProcessorBlockEntity;
import org.solvanix.feathertech.core.init.BlockEntityInit;

public class ZeroGravityProcessorBlock extends Block implements EntityBlock {

    public ZeroGravityProcessorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ZeroGravityProcessorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // When level.f_46443_ is true no ticker is returned, so the entity's tick never runs in
        // that case.
        if (level.f_46443_) return null;
        // The type check stops this ticker from being attached to any other block entity type, and
        // the instanceof test guards the cast.
        if (type == BlockEntityInit.ZERO_GRAVITY_PROCESSOR.get()) {
            return (lvl, pos, st, be) -> {
                if (be instanceof ZeroGravityProcessorBlockEntity processor) {
                    processor.tick(lvl, pos, st);
                }
            };
        }
        return null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.m_5776_()) {
            BlockEntity entity = level.m_7702_(pos);
            if (entity instanceof ZeroGravityProcessorBlockEntity processorEntity) {
                // The cast to ServerPlayer relies on this branch running only when level.m_5776_()
                // is false; the position is passed along with the menu provider.
                NetworkHooks.openScreen((ServerPlayer) player, processorEntity, pos);
            }
        }
        // The result depends only on level.m_5776_(), not on whether a menu actually opened.
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Drops happen only when the block itself changes; a state change that keeps the same
        // block skips both the drops and the parent call below.
        if (pState.m_60734_() != pNewState.m_60734_()) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof ZeroGravityProcessorBlockEntity processorEntity) {
                processorEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
                    // Every slot is passed to Containers.m_18992_ at the position's coordinates,
                    // empty or not.
                    for (int i = 0; i < handler.getSlots(); i++) {
                        Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), handler.getStackInSlot(i));
                    }
                });
            }
            // The parent call comes after the drops, so the item handler is read before the parent
            // handling runs.
            super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
        }
    }
    
}
