/*
 * Defines a cable block whose six boolean sides record which neighbours it links to, and whose
 * outline grows one arm per linked side. Sides are set from all neighbours at placement and
 * refreshed one at a time when a neighbour changes. Both paths go through canConnectTo, which
 * accepts other cables, or any block entity offering energy or item capability on the facing side.
 * The block entity ticks through the same pattern as the machines, skipped when f_46443_ is set.
 * The shape method reads only the block state.
 */
package org.solvanix.feathertech.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

import org.jetbrains.annotations.Nullable;
import org.solvanix.feathertech.common.block.entity.EnergyCableBlockEntity;
import org.solvanix.feathertech.core.init.BlockEntityInit;

public class EnergyCableBlock extends Block implements EntityBlock {
    
    /**
     * The six side flags are reused from BlockStateProperties. They are usable on this block only
     * because they are also added in the state builder below.
     */
    public static final BooleanProperty NORTH = BlockStateProperties.f_61368_;
    public static final BooleanProperty EAST = BlockStateProperties.f_61369_;
    public static final BooleanProperty SOUTH = BlockStateProperties.f_61370_;
    public static final BooleanProperty WEST = BlockStateProperties.f_61371_;
    public static final BooleanProperty UP = BlockStateProperties.f_61366_;
    public static final BooleanProperty DOWN = BlockStateProperties.f_61367_;

    /**
     * Shapes are on the 0 to 16 grid of one block. The core is a centred 6-wide cube from 5 to 11.
     * Each arm is 4 wide, from 6 to 10, running from a core face to the block edge; for example,
     * UP runs along y from 11 to 16.
     */
    private static final VoxelShape CORE_SHAPE = Block.m_49796_(5, 5, 5, 11, 11, 11);
    private static final VoxelShape UP_SHAPE = Block.m_49796_(6, 11, 6, 10, 16, 10);
    private static final VoxelShape DOWN_SHAPE = Block.m_49796_(6, 0, 6, 10, 5, 10);
    private static final VoxelShape NORTH_SHAPE = Block.m_49796_(6, 6, 0, 10, 10, 5);
    private static final VoxelShape SOUTH_SHAPE = Block.m_49796_(6, 6, 11, 10, 10, 16);
    private static final VoxelShape EAST_SHAPE = Block.m_49796_(11, 6, 6, 16, 10, 10);
    private static final VoxelShape WEST_SHAPE = Block.m_49796_(0, 6, 6, 5, 10, 10);

    public EnergyCableBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every side starts unlinked, so the default state shows only the core until placement or
        // a neighbour update sets flags.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(NORTH, false)
                .m_61124_(EAST, false)
                .m_61124_(SOUTH, false)
                .m_61124_(WEST, false)
                .m_61124_(UP, false)
                .m_61124_(DOWN, false));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new EnergyCableBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker exists while f_46443_ is set. Otherwise the cast to EnergyCableBlockEntity is
        // reached only for the registered ENERGY_CABLE type.
        if (level.f_46443_) return null;
        return type == BlockEntityInit.ENERGY_CABLE.get()
                ? ((lvl, pos, st, be) -> ((EnergyCableBlockEntity) be).tick(lvl, pos, st))
                : null;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(NORTH, EAST, SOUTH, WEST, UP, DOWN);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockGetter level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        // Each side is decided independently from the neighbour in that direction. For example, a
        // cable placed with another cable to the north and an energy-providing block entity to the
        // east starts with NORTH and EAST true and the other four false.
        return this.m_49966_()
                .m_61124_(NORTH, canConnectTo(level, pos.m_122012_(), Direction.NORTH))
                .m_61124_(EAST, canConnectTo(level, pos.m_122029_(), Direction.EAST))
                .m_61124_(SOUTH, canConnectTo(level, pos.m_122019_(), Direction.SOUTH))
                .m_61124_(WEST, canConnectTo(level, pos.m_122024_(), Direction.WEST))
                .m_61124_(UP, canConnectTo(level, pos.m_7494_(), Direction.UP))
                .m_61124_(DOWN, canConnectTo(level, pos.m_7495_(), Direction.DOWN));
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        // Only the side facing the changed neighbour is recomputed. The other five flags keep
        // their current values.
        BooleanProperty property = getPropertyForDirection(facing);
        return state.m_61124_(property, canConnectTo(level, facingPos, facing));
    }

    private BooleanProperty getPropertyForDirection(Direction dir) {
        // The switch covers all six Direction values, so every direction maps to exactly one side
        // property.
        return switch (dir) {
            case NORTH -> NORTH;
            case EAST -> EAST;
            case SOUTH -> SOUTH;
            case WEST -> WEST;
            case UP -> UP;
            case DOWN -> DOWN;
        };
    }

    private boolean canConnectTo(BlockGetter level, BlockPos pos, Direction direction) {
        BlockState state = level.m_8055_(pos);
        
        // A neighbouring cable always links, with no block entity or capability check.
        if (state.m_60734_() instanceof EnergyCableBlock) {
            return true;
        }
        
        BlockEntity be = level.m_7702_(pos);
        if (be != null) {
            // Both capabilities are queried on the face given by direction.m_122424_(), and either
            // one is enough to link. A block entity offering neither, or no block entity at all,
            // leaves the side unlinked.
            boolean hasEnergy = be.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).isPresent();
            boolean hasItem = be.getCapability(ForgeCapabilities.ITEM_HANDLER, direction.m_122424_()).isPresent();
            return hasEnergy || hasItem;
        }
        
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The outline starts as the core and gains one arm per true flag. For example, with UP and
        // NORTH set it is the core combined with UP_SHAPE and NORTH_SHAPE. With no flags it stays
        // the 6-wide core.
        VoxelShape shape = CORE_SHAPE;
        
        if (state.m_61143_(UP)) shape = Shapes.m_83110_(shape, UP_SHAPE);
        if (state.m_61143_(DOWN)) shape = Shapes.m_83110_(shape, DOWN_SHAPE);
        if (state.m_61143_(NORTH)) shape = Shapes.m_83110_(shape, NORTH_SHAPE);
        if (state.m_61143_(SOUTH)) shape = Shapes.m_83110_(shape, SOUTH_SHAPE);
        if (state.m_61143_(EAST)) shape = Shapes.m_83110_(shape, EAST_SHAPE);
        if (state.m_61143_(WEST)) shape = Shapes.m_83110_(shape, WEST_SHAPE);
        
        return shape;
    }
}
