/*
 * Each placed block gets a StaticGeneratorBlockEntity, and the ticker returned here drives that
 * entity's tick every game tick. A right-click opens that entity's menu for the player. The ticker
 * and the click handler both check the level's side flag (f_46443_ and m_5776_) before they do
 * anything.
 */
package org.solvanix.feathertech.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;
import org.solvanix.feathertech.common.block.entity.StaticGeneratorBlockEntity;
import org.solvanix.feathertech.core.init.BlockEntityInit;

/**
 * Generator block whose energy and logic live in StaticGeneratorBlockEntity; this class only wires
 * up creation, ticking and the menu. It holds no items, so nothing is dropped on removal.
 */
public class StaticGeneratorBlock extends Block implements EntityBlock {

    public StaticGeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new StaticGeneratorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // When f_46443_ is set, no ticker is returned, so tick never runs in such a level.
        if (level.f_46443_) return null;
        // Comparing the type first keeps the cast in the lambda valid: only STATIC_GENERATOR gets
        // a ticker, and any other type gets null.
        return type == BlockEntityInit.STATIC_GENERATOR.get()
                ? ((lvl, pos, st, be) -> ((StaticGeneratorBlockEntity) be).tick(lvl, pos, st))
                : null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The screen is opened only when m_5776_ is false, which keeps the ServerPlayer cast
        // valid.
        if (!level.m_5776_()) {
            BlockEntity entity = level.m_7702_(pos);
            if (entity instanceof StaticGeneratorBlockEntity generatorEntity) {
                // generatorEntity acts as the menu provider, and pos is sent with the opening so
                // the other side can find the same block.
                NetworkHooks.openScreen((ServerPlayer) player, generatorEntity, pos);
            }
        }
        // The click is answered the same way whether or not a screen opened, including when the
        // entity at pos is missing or is not a generator.
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
