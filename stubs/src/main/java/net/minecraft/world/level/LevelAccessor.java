// Stand-in for Minecraft 1.20.1 (not served here): a level as neighbour updates see it.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {
}
