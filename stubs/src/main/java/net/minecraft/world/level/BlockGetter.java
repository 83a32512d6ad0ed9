// Stand-in for Minecraft 1.20.1 (not served here): read access to blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockGetter {
    /** getBlockEntity(pos): null when none */
    BlockEntity m_7702_(BlockPos pos);

    /** getBlockState(pos) */
    BlockState m_8055_(BlockPos pos);
}
