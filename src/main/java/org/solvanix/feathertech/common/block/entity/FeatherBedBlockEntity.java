/*
 * Gives the feather bed block a block entity with no state or behaviour beyond its registered
 * type.
 */
package org.solvanix.feathertech.common.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.solvanix.feathertech.core.init.BlockEntityInit;

public class FeatherBedBlockEntity extends BlockEntity {
    public FeatherBedBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityInit.FEATHER_BED.get(), pos, state);
    }
}
