/*
 * Generates energy into a Forge EnergyStorage on each tick and pushes it to adjacent block
 * entities that expose the ENERGY capability. tick first adds up to 10 energy, then offers up to
 * 100 to each of the six neighbours in Direction.values() order. When stock runs low, earlier
 * directions are served first. The stored amount is exposed through the capability, through a
 * two-index data object for StaticGeneratorMenu, and through the save/load pair.
 */
package org.solvanix.feathertech.common.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.solvanix.feathertech.common.menu.StaticGeneratorMenu;
import org.solvanix.feathertech.core.init.BlockEntityInit;

public class StaticGeneratorBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Capacity is 10000 with receive and extract limits of 1000 each. The 10-per-tick gain and the
     * 100-per-neighbour pushes both stay below those limits.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(10000, 1000, 1000);
    private final LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> energyStorage);

    public StaticGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityInit.STATIC_GENERATOR.get(), pos, state);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.feathertech.static_generator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new StaticGeneratorMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    /**
     * Index 0 is stored energy and index 1 is capacity. Writes are ignored because both values
     * come only from energyStorage.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> energyStorage.getEnergyStored();
                case 1 -> energyStorage.getMaxEnergyStored();
                default -> 0;
            };
        }
        @Override
        public void m_8050_(int index, int value) {}
        @Override
        public int m_6499_() { return 2; }
    };

    public void tick(Level level, BlockPos pos, BlockState state) {
        if (level.f_46443_) {
            return;
        }
        boolean isDirty = false;

        // Generation stops once the store is full. Near the cap, receiveEnergy adds only the space
        // left, so 9995 stored rises to 10000. With nothing drawing energy away, filling from
        // empty takes 1000 ticks.
        if (energyStorage.getEnergyStored() < energyStorage.getMaxEnergyStored()) {
            energyStorage.receiveEnergy(10, false);
            isDirty = true;
        }

        if (energyStorage.getEnergyStored() > 0) {
            for (Direction direction : Direction.values()) {
                BlockEntity be = level.m_7702_(pos.m_121945_(direction));
                if (be != null) {
                    be.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).ifPresent(neighborEnergy -> {
                        // Simulates the extract first, then removes only what the neighbour
                        // accepted, so refused energy stays stored. With 250 stored and three
                        // neighbours that take everything, the first two get 100 each and the
                        // third gets 50.
                        int extractable = energyStorage.extractEnergy(100, true);
                        int accepted = neighborEnergy.receiveEnergy(extractable, false);
                        if (accepted > 0) {
                            energyStorage.extractEnergy(accepted, false);
                        }
                    });
                }
            }
        }
        // isDirty is set only by generation, so a full generator that only pushes energy out skips
        // m_155232_.
        if (isDirty) {
            m_155232_(level, pos, state);
        }
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) return energy.cast();
        return super.getCapability(cap, side);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Only the stored amount is saved; m_142466_ reads it back under the same key.
        tag.m_128405_("energy", energyStorage.getEnergyStored());
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // 3 = int tag; restore the stored amount directly instead of going through the receive limit
        if (tag.m_128425_("energy", 3)) {
            energyStorage.deserializeNBT(tag.m_128423_("energy"));
        }
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidates the energy handler, so neighbours holding it stop drawing from this
        // generator.
        energy.invalidate();
    }
}
