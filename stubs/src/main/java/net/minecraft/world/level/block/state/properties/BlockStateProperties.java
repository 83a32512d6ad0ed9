// Stand-in for Minecraft 1.20.1 (not served here): the shared block state properties the mod names.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    /** UP */
    public static final BooleanProperty f_61366_ = BooleanProperty.create("up");
    /** DOWN */
    public static final BooleanProperty f_61367_ = BooleanProperty.create("down");
    /** NORTH */
    public static final BooleanProperty f_61368_ = BooleanProperty.create("north");
    /** EAST */
    public static final BooleanProperty f_61369_ = BooleanProperty.create("east");
    /** SOUTH */
    public static final BooleanProperty f_61370_ = BooleanProperty.create("south");
    /** WEST */
    public static final BooleanProperty f_61371_ = BooleanProperty.create("west");
    public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    public static final EnumProperty<BedPart> BED_PART = EnumProperty.create("part", BedPart.HEAD, BedPart.FOOT);
}
