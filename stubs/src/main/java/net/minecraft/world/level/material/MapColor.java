// Stand-in for Minecraft 1.20.1 (not served here): the map colours the mod names.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283811_ = new MapColor(8);
    public static final MapColor f_283906_ = new MapColor(6);
    /** stone */
    public static final MapColor f_283947_ = new MapColor(11);
    private MapColor(int id) {}
}
