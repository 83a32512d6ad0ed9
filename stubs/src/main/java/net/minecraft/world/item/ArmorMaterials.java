// Stand-in for Minecraft 1.20.1 (not served here): the armour material the mod names.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    IRON
}
