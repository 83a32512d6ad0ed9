/*
 * Defines a chestplate that stores energy in its own stack tag under "Energy" rather than in a
 * field, so the charge travels with the stack. Each initCapabilities call builds a provider bound
 * to that stack, whose EnergyStorage subclass reads and writes the tag on every call; hasEnergy,
 * consumeEnergy and m_142158_ all reach that storage through the energy capability. Client code
 * supplies a model that is built once and refreshed from the default model on each request.
 */
package org.solvanix.feathertech.common.item;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.solvanix.feathertech.client.model.AeroElectricPackModel;

public class AeroElectricPackItem extends ArmorItem {

    private final int capacity = 1000000;
    private final int maxReceive = 10000;

    public AeroElectricPackItem(Item.Properties pProperties) {
        super(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, pProperties);
    }

    @Override
    public @Nullable ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return new ICapabilityProvider() {
            
            // The constructor arguments set capacity 1,000,000, receive limit 10,000 and extract
            // limit 1,000; the overrides below take their limits from these fields.
            private final EnergyStorage energyStorage = new EnergyStorage(capacity, maxReceive, 1000) {
                @Override
                public int getEnergyStored() {
                    // When stack.m_41782_() is false the stack reports 0 without reading the tag.
                    return stack.m_41782_() ? stack.m_41783_().m_128451_("Energy") : 0;
                }
                
                public void setEnergyStored(int energy) {
                    stack.m_41784_().m_128405_("Energy", energy);
                }

                @Override
                public int receiveEnergy(int maxReceive, boolean simulate) {
                    int energy = this.getEnergyStored();
                    // this.maxReceive is the storage's field, while maxReceive alone is the
                    // caller's request. Example: stored 995,000 and offered 20,000 gives
                    // min(5,000, min(10,000, 20,000)) = 5,000.
                    int energyReceived = Math.min(this.capacity - energy, Math.min(this.maxReceive, maxReceive));
                    if (!simulate) {
                        setEnergyStored(energy + energyReceived);
                    }
                    return energyReceived;
                }
                
                @Override
                public int extractEnergy(int maxExtract, boolean simulate) {
                    int energy = this.getEnergyStored();
                    // Example: stored 600 and asked for 5,000 gives min(600, min(1,000, 5,000)) =
                    // 600; a simulated call leaves the tag unchanged.
                    int energyExtracted = Math.min(energy, Math.min(this.maxExtract, maxExtract));
                    if (!simulate) {
                        setEnergyStored(energy - energyExtracted);
                    }
                    return energyExtracted;
                }

                @Override
                public int getMaxEnergyStored() {
                    return capacity;
                }
            };

            private final LazyOptional<IEnergyStorage> lazyEnergyStorage = LazyOptional.of(() -> energyStorage);

            @NotNull
            @Override
            public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
                if (cap == ForgeCapabilities.ENERGY) {
                    return lazyEnergyStorage.cast();
                }
                return LazyOptional.empty();
            }
        };
    }
    
    public boolean hasEnergy(ItemStack stack) {
        // An item without the energy capability counts as having none.
        return stack.getCapability(ForgeCapabilities.ENERGY).map(storage -> storage.getEnergyStored() > 0).orElse(false);
    }

    public void consumeEnergy(ItemStack stack, int amount) {
        stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(storage -> storage.extractEnergy(amount, false));
    }

    @Override
    public boolean m_142522_(ItemStack pStack) {
        return true;
    }

    @Override
    public int m_142158_(ItemStack pStack) {
        return pStack.getCapability(ForgeCapabilities.ENERGY).map(storage -> {
            // Scales the charge to 0–13 with float division: 500,000 of 1,000,000 gives 6.5, which
            // Math.round turns into 7.
            return Math.round(13.0F * storage.getEnergyStored() / storage.getMaxEnergyStored());
        }).orElse(0);
    }

    @Override
    public int m_142159_(ItemStack pStack) {
        return 0xFFFF3333;
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return "feathertech:textures/models/armor/aero_electric_pack_layer_1.png";
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private HumanoidModel<?> model;

            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> defaultModel) {
                // The model is built once per extensions object; the five fields are then copied
                // from defaultModel on every call, so the cached model carries that call's values.
                if (model == null) {
                    model = new AeroElectricPackModel<>(Minecraft.m_91087_().m_167973_().m_171103_(AeroElectricPackModel.LAYER_LOCATION));
                }
                
                model.f_102610_ = defaultModel.f_102610_;
                model.f_102817_ = defaultModel.f_102817_;
                model.f_102609_ = defaultModel.f_102609_;
                model.f_102816_ = defaultModel.f_102816_;
                model.f_102815_ = defaultModel.f_102815_;
                
                return model;
            }
        });
    }
}
