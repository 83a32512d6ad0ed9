/*
 * Makes a bed block that keeps every BedBlock behaviour with its colour fixed to DyeColor.WHITE.
 * It changes only the block entity it creates, which is a FeatherBedBlockEntity for each position.
 */
package org.solvanix.feathertech.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.solvanix.feathertech.common.block.entity.FeatherBedBlockEntity;

public class FeatherBedBlock extends BedBlock {
    
    public FeatherBedBlock(BlockBehaviour.Properties properties) {
        super(DyeColor.WHITE, properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new FeatherBedBlockEntity(pos, state);
    }
}
