// Stand-in for Minecraft 1.20.1 (not served here): a player's 36 slots, then 4 armour slots and the off hand, numbered as the game does.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /** player: the owner */
    public final Player f_35978_;
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);

    public Inventory(Player player) { this.f_35978_ = player; }

    @Override
    public int m_6643_() { return items.size() + armor.size() + offhand.size(); }

    private NonNullList<ItemStack> listFor(int slot) {
        if (slot < 36) return items;
        return slot < 40 ? armor : offhand;
    }

    private int indexIn(int slot) {
        if (slot < 36) return slot;
        return slot < 40 ? slot - 36 : slot - 40;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        if (slot < 0 || slot >= m_6643_()) return ItemStack.f_41583_;
        return listFor(slot).get(indexIn(slot));
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) { listFor(slot).set(indexIn(slot), stack); }

    /** Merges into matching stacks, then fills empty slots; returns what did not fit. */
    public ItemStack add(ItemStack stack) {
        // This works on a copy and returns the leftover, where the game's add shrinks the given
        // stack, returns a boolean and tries the selected slot and off hand first.
        ItemStack rest = stack.m_41777_();
        for (int i = 0; i < items.size() && !rest.m_41619_(); i++) {
            ItemStack existing = items.get(i);
            if (!existing.m_41619_() && ItemStack.m_150942_(existing, rest)) {
                int moved = Math.min(rest.m_41613_(), existing.m_41741_() - existing.m_41613_());
                existing.m_41769_(moved);
                rest.shrink(moved);
            }
        }
        for (int i = 0; i < items.size() && !rest.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                int moved = Math.min(rest.m_41613_(), rest.m_41741_());
                items.set(i, rest.copyWithCount(moved));
                rest.shrink(moved);
            }
        }
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }
}
