// Stand-in for Minecraft 1.20.1 (not served here): a block position.
package net.minecraft.core;

public class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** relative(Direction) */
    public BlockPos m_121945_(Direction d) { return new BlockPos(x + d.getStepX(), y + d.getStepY(), z + d.getStepZ()); }

    /** north() */
    public BlockPos m_122012_() { return m_121945_(Direction.NORTH); }

    /** south() */
    public BlockPos m_122019_() { return m_121945_(Direction.SOUTH); }

    /** west() */
    public BlockPos m_122024_() { return m_121945_(Direction.WEST); }

    /** east() */
    public BlockPos m_122029_() { return m_121945_(Direction.EAST); }

    /** above() */
    public BlockPos m_7494_() { return m_121945_(Direction.UP); }

    /** below() */
    public BlockPos m_7495_() { return m_121945_(Direction.DOWN); }

    /** getX() */
    public int m_123341_() { return x; }

    /** getY() */
    public int m_123342_() { return y; }

    /** getZ() */
    public int m_123343_() { return z; }

    @Override
    public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }

    @Override
    public int hashCode() { return (x * 31 + y) * 31 + z; }

    /**
     * Plain space-separated coordinates here; the game's BlockPos prints labelled x, y and z
     * fields.
     */
    @Override
    public String toString() { return x + " " + y + " " + z; }
}
