// Stand-in for Minecraft 1.20.1 with Forge 47 (not served here): an item type and the Forge hooks the mod overrides.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    @Override
    public Item asItem() { return this; }

    public int getMaxStackSize() { return maxStackSize; }

    /** getDefaultInstance() */
    public ItemStack m_7968_() { return new ItemStack(this); }

    /** isBarVisible(stack) */
    public boolean m_142522_(ItemStack stack) { return false; }

    /** getBarWidth(stack) */
    public int m_142158_(ItemStack stack) { return 13; }

    /** getBarColor(stack) */
    public int m_142159_(ItemStack stack) { return 0xFF00FF00; }

    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) { return null; }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        // Slashes in the path are kept; the game turns them into dots and uses another placeholder
        // for unregistered items.
        return "item." + (id == null ? "unregistered" : id.getNamespace() + "." + id.getPath());
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "unregistered item" : id.toString();
    }

    public static class Properties {
        int maxStackSize = 64;

        /** stacksTo(n) */
        public Properties m_41487_(int size) {
            // Sets the size with no check; the game's method throws if the properties already give
            // the item durability.
            this.maxStackSize = size;
            return this;
        }

        /** food(properties) */
        public Properties m_41489_(FoodProperties food) { return this; }
    }
}
