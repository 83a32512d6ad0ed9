// Stand-in for Minecraft 1.20.1 (not served here): a player with an inventory, abilities and game mode flags.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public boolean creative;
    public boolean spectator;
    public int abilityUpdates;

    public Player(Level level) { super(level); }

    /** getInventory() */
    public Inventory m_150109_() { return inventory; }

    /** getAbilities() */
    public Abilities m_150110_() { return abilities; }

    /** onUpdateAbilities(): the abilities are sent to the client */
    public void m_6885_() { abilityUpdates++; }

    /** isCreative() */
    public boolean m_7500_() { return creative; }

    /** isSpectator() */
    public boolean m_5833_() { return spectator; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            // The main hand is always hotbar slot 0 here, for reads and writes alike, where the
            // game uses the selected hotbar slot.
            case MAINHAND -> inventory.items.get(0);
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(0, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }
}
