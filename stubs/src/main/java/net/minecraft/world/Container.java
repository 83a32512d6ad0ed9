// Stand-in for Minecraft 1.20.1 (not served here): numbered item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    /** getContainerSize() */
    int m_6643_();

    /** getItem(i) */
    ItemStack m_8020_(int slot);

    /** setItem(i, stack) */
    void m_6836_(int slot, ItemStack stack);
}
