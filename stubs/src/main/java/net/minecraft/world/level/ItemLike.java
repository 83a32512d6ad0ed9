// Stand-in for Minecraft 1.20.1 (not served here): anything that names an item (an item or a block).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
