package org.solvanix.feathertech.common.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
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
import org.solvanix.feathertech.core.init.BlockEntityInit;

/**
 * Holds no items and has no menu. Keeps a small energy buffer and each tick passes it on: to
 * another cable only enough to even the two out, and otherwise only to neighbours that cannot
 * extract, so nothing flows back into a generator.
 */
public class EnergyCableBlockEntity extends BlockEntity {
    /**
     * Capacity 1000, with at most 100 in or out per call, matching the generator's 100 per tick.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(1000, 100, 100);
    private final LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> energyStorage);

    public EnergyCableBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityInit.ENERGY_CABLE.get(), pos, state);
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        if (level.f_46443_) {
            return;
        }
        // Set from inside the lambdas below, hence the one-element array.
        boolean[] moved = {false};

        for (Direction direction : Direction.values()) {
            BlockEntity be = level.m_7702_(pos.m_121945_(direction));
            if (be != null) {
                be.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).ifPresent(neighborEnergy -> {
                    int amount;
                    if (be instanceof EnergyCableBlockEntity) {
                        // Half the difference, so two cables settle at the same level instead of
                        // passing energy back and forth.
                        amount = (energyStorage.getEnergyStored() - neighborEnergy.getEnergyStored()) / 2;
                    } else {
                        // Only consumers are fed; anything that can extract (a generator) is
                        // skipped.
                        amount = neighborEnergy.canExtract() ? 0 : 100;
                    }
                    if (amount > 0) {
                        // Simulated first, then only what the neighbour accepted is removed, as in
                        // the generator.
                        int extractable = energyStorage.extractEnergy(amount, true);
                        int accepted = neighborEnergy.receiveEnergy(extractable, false);
                        if (accepted > 0) {
                            energyStorage.extractEnergy(accepted, false);
                            moved[0] = true;
                        }
                    }
                });
            }
        }
        if (moved[0]) {
            m_155232_(level, pos, state);
        }
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The same buffer is offered on every side, a null side included.
        if (cap == ForgeCapabilities.ENERGY) return energy.cast();
        return super.getCapability(cap, side);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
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
        energy.invalidate();
    }
}
