// Stand-in for Minecraft 1.20.1 (not served here): hands and armour slots; armour slots carry their armour index.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(-1), OFFHAND(-1), FEET(0), LEGS(1), CHEST(2), HEAD(3);

    private final int armorIndex;

    EquipmentSlot(int armorIndex) { this.armorIndex = armorIndex; }

    public int getIndex() { return armorIndex; }
}
