// Stand-in for Minecraft 1.20.1 (not served here): a shape kept as the union of its boxes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VoxelShape {
    public record Box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        @Override
        public String toString() {
            return String.format(Locale.ROOT, "[%s %s %s to %s %s %s]", n(minX), n(minY), n(minZ), n(maxX), n(maxY), n(maxZ));
        }

        private static String n(double v) { return Double.toString(Math.round(v * 16 * 1000) / 1000.0).replaceAll("\\.0$", ""); }
    }

    private final List<Box> boxes;

    VoxelShape(List<Box> boxes) { this.boxes = List.copyOf(boxes); }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new Box(x1, y1, z1, x2, y2, z2)));
    }

    /**
     * Keeps each box as given and drops only exact repeats; Minecraft merges the boxes into one
     * voxel grid, so its box list can differ.
     */
    VoxelShape union(VoxelShape other) {
        List<Box> all = new ArrayList<>(boxes);
        for (Box b : other.boxes) if (!all.contains(b)) all.add(b);
        return new VoxelShape(all);
    }

    /** The boxes in sixteenths of a block. */
    @Override
    public String toString() { return boxes.toString(); }
}
