// Stand-in for Minecraft 1.20.1 (not served here): where the player's click hit a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    public BlockHitResult(BlockPos pos, Direction direction) {}
}
