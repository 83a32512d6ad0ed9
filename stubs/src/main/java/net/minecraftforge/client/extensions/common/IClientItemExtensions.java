// Stand-in for Forge 47 (not served here): an item's client-side hooks, gathered once through its initializeClient.
package net.minecraftforge.client.extensions.common;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};

    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
        return original;
    }

    static IClientItemExtensions of(Item item) {
        // Here initializeClient runs at the first of() call for an item; Forge runs it once in the
        // Item constructor on the client.
        return Gathered.BY_ITEM.computeIfAbsent(item, i -> {
            IClientItemExtensions[] found = { DEFAULT };
            i.initializeClient(extensions -> found[0] = extensions);
            return found[0];
        });
    }

    final class Gathered {
        private static final Map<Item, IClientItemExtensions> BY_ITEM = new IdentityHashMap<>();
    }
}
