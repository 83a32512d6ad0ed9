// Stand-in for Minecraft 1.20.1 (not served here): spills stacks into the world.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    /** dropItemStack(level, x, y, z, stack): an empty stack spawns nothing */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (!stack.m_41619_()) level.dropItem(x, y, z, stack.m_41777_());
    }
}
