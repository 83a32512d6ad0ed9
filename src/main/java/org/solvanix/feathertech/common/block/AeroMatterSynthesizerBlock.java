/*
 * Places a block that owns an AeroMatterSynthesizerBlockEntity and forwards world events to it.
 * The block builds the entity and routes ticking to its tick method. A use opens the entity's menu
 * through NetworkHooks, and replacing the block with a different one spills every item handler
 * slot. The block holds no state of its own; everything lives in the entity looked up at the
 * block's position.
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
import org.solvanix.feathertech.common.block.entity.AeroMatterSynthesizerBlockEntity;
import org.solvanix.feathertech.core.init.BlockEntityInit;

public class AeroMatterSynthesizerBlock extends Block implements EntityBlock {
    
    public AeroMatterSynthesizerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // A new entity is made for each placed block from its position and state. Later calls find
        // it again through the level at that position.
        return new AeroMatterSynthesizerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is supplied when the level's f_46443_ flag is set, so the entity's tick is
        // never called there.
        if (level.f_46443_) return null;
        // The cast inside the lambda is valid only because the lambda is returned solely for the
        // registered AERO_MATTER_SYNTHESIZER type. Every other type receives null.
        return type == BlockEntityInit.AERO_MATTER_SYNTHESIZER.get()
                ? ((lvl, pos, st, be) -> ((AeroMatterSynthesizerBlockEntity) be).tick(lvl, pos, st))
                : null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The screen opens only when m_5776_ is false and the entity at pos is a synthesizer. The
        // position is passed along so it travels with the screen-opening data.
        if (!level.m_5776_()) {
            BlockEntity entity = level.m_7702_(pos);
            if (entity instanceof AeroMatterSynthesizerBlockEntity synthEntity) {
                NetworkHooks.openScreen((ServerPlayer) player, synthEntity, pos);
            }
        }
        // The returned result depends only on m_5776_, so it is the same whether a screen opened
        // or no matching entity was present.
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Comparing blocks rather than states means that a mere state change drops nothing and
        // also skips the super call.
        if (pState.m_60734_() != pNewState.m_60734_()) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof AeroMatterSynthesizerBlockEntity synthEntity) {
                // Without an item handler capability the lambda never runs. With one, each slot
                // from 0 up to getSlots() is dropped at the block's coordinates, even when empty.
                synthEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
                    for (int i = 0; i < handler.getSlots(); i++) {
                        Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), handler.getStackInSlot(i));
                    }
                });
            }
            // The inherited removal runs only after the slots have been read and spilled.
            super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
        }
    }
}
