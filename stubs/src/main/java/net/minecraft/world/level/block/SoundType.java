// Stand-in for Minecraft 1.20.1 (not served here): the block sound types the mod names.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56736_ = new SoundType("f_56736_");
    /** metal */
    public static final SoundType f_56743_ = new SoundType("f_56743_");
    public static final SoundType f_56745_ = new SoundType("f_56745_");
    private final String name;

    private SoundType(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
