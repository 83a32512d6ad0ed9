// Stand-in for Minecraft 1.20.1 (not served here): an armour material.
package net.minecraft.world.item;

public interface ArmorMaterial {
}
