/*
 * Places a block that owns an AeroInjectorBlockEntity and passes world events to it. The block
 * creates the entity and routes ticking to the entity's tick method. Using the block opens the
 * entity's menu through NetworkHooks, and replacing it with another block spills the entity's item
 * handler onto the ground. All machine state lives in the entity, and the block class itself has
 * no fields.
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
import org.solvanix.feathertech.common.block.entity.AeroInjectorBlockEntity;
import org.solvanix.feathertech.core.init.BlockEntityInit;

public class AeroInjectorBlock extends Block implements EntityBlock {
    
    public AeroInjectorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each position gets its own fresh entity built from that position and state. The ticker
        // and the use handler below look the entity up by position rather than keeping a
        // reference.
        return new AeroInjectorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // When the level's f_46443_ flag is set, no ticker is returned, so tick never runs in that
        // level.
        if (level.f_46443_) return null;
        // The lambda's cast holds because the lambda is handed out only for the registered
        // AERO_INJECTOR type. Any other type gets null.
        return type == BlockEntityInit.AERO_INJECTOR.get()
                ? ((lvl, pos, st, be) -> ((AeroInjectorBlockEntity) be).tick(lvl, pos, st))
                : null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The menu is opened only when m_5776_ returns false. Passing pos to openScreen sends the
        // position along with the screen-opening data.
        if (!level.m_5776_()) {
            BlockEntity entity = level.m_7702_(pos);
            if (entity instanceof AeroInjectorBlockEntity aeroEntity) {
                NetworkHooks.openScreen((ServerPlayer) player, aeroEntity, pos);
            }
        }
        // Both paths return the result built from the same m_5776_ value. This includes the case
        // where no matching entity was found and nothing opened.
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Runs only when the block itself is replaced. A state change that keeps the same block
        // skips both the item drop and the super call.
        if (pState.m_60734_() != pNewState.m_60734_()) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof AeroInjectorBlockEntity aeroEntity) {
                // If the entity exposes no item handler, nothing is dropped. Otherwise the stack
                // of every slot, empty ones included, is passed to Containers at the block's
                // coordinates.
                aeroEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
                    for (int i = 0; i < handler.getSlots(); i++) {
                        Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), handler.getStackInSlot(i));
                    }
                });
            }
            // The drops come first so the entity's slots are read before the inherited removal
            // handling runs.
            super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
        }
    }
}
