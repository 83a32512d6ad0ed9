// Stand-in for Minecraft 1.20.1 (not served here): shape helpers.
package net.minecraft.world.phys.shapes;

public class Shapes {
    private static final VoxelShape BLOCK = VoxelShape.box(0, 0, 0, 1, 1, 1);

    public static VoxelShape block() { return BLOCK; }

    /** or(a, b) */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) { return a.union(b); }
}
