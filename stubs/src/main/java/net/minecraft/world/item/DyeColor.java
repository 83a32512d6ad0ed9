// Stand-in for Minecraft 1.20.1 (not served here): the dye colour the bed names.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE
}
