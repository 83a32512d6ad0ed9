// Stand-in for Minecraft 1.20.1 (not served here): numbered int values a menu syncs to the client.
package net.minecraft.world.inventory;

public interface ContainerData {
    /** get(i) */
    int m_6413_(int index);

    /** set(i, v) */
    void m_8050_(int index, int value);

    /** getCount() */
    int m_6499_();
}
