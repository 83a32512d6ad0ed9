/*
 * Places a press block backed by a FeatherCompressionPressBlockEntity, which holds the press state
 * and ticks unless the level's f_46443_ flag is set. A use either triggers the entity's
 * manualPress, when the player's m_6144_ check passes, or opens the entity's menu through
 * NetworkHooks. Replacing the press with a different block spills the item handler's slots before
 * the inherited removal runs. The render shape leaves drawing to an animated block entity renderer
 * rather than a static model.
 */
package org.solvanix.feathertech.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;
import org.solvanix.feathertech.common.block.entity.FeatherCompressionPressBlockEntity;
import org.solvanix.feathertech.core.init.BlockEntityInit;

public class FeatherCompressionPressBlock extends Block implements EntityBlock {
    
    public FeatherCompressionPressBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed press gets a new entity from its position and state. The other methods fetch
        // it by position.
        return new FeatherCompressionPressBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.f_46443_) return null;
        // The cast in the lambda is reached only for the registered FEATHER_COMPRESSION_PRESS
        // type. Other types get null.
        return type == BlockEntityInit.FEATHER_COMPRESSION_PRESS.get()
                ? ((lvl, pos, st, be) -> ((FeatherCompressionPressBlockEntity) be).tick(lvl, pos, st))
                : null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.m_5776_()) {
            BlockEntity entity = level.m_7702_(pos);
            if (entity instanceof FeatherCompressionPressBlockEntity pressEntity) {
                // When player.m_6144_() is true, the press runs manualPress and plays a sound at
                // pos instead of opening the menu. It returns SUCCESS directly rather than the
                // m_5776_-based result below.
                if (player.m_6144_()) {
                    pressEntity.manualPress();
                    // Passing null as the player means no player is left out of hearing the sound.
                    level.m_5594_(null, pos, SoundEvents.f_11669_, SoundSource.BLOCKS, 0.5f, 1.5f);
                    return InteractionResult.SUCCESS;
                }
                // Reached only when the m_6144_ check fails. The position is forwarded so it
                // travels with the screen-opening data.
                NetworkHooks.openScreen((ServerPlayer) player, pressEntity, pos);
            }
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Same-block state changes skip both the drops and the super call. Without an item
        // handler, nothing is dropped; with one, every slot, empty or not, is spilled at the
        // block's coordinates.
        if (pState.m_60734_() != pNewState.m_60734_()) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof FeatherCompressionPressBlockEntity pressEntity) {
                pressEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
                    for (int i = 0; i < handler.getSlots(); i++) {
                        Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), handler.getStackInSlot(i));
                    }
                });
            }
            // Runs after the slots have been read and dropped.
            super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public RenderShape m_7514_(BlockState state) {
        // ENTITYBLOCK_ANIMATED keeps the baked block model from being drawn here, so the press's
        // appearance comes from a block entity renderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
