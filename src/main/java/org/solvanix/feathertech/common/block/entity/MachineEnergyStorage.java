package org.solvanix.feathertech.common.block.entity;

import net.minecraftforge.energy.EnergyStorage;

/**
 * A machine's energy buffer. Its extract limit holds for neighbours, while the machine itself
 * spends what its work costs through consumeEnergy.
 */
public class MachineEnergyStorage extends EnergyStorage {

    public MachineEnergyStorage(int capacity, int maxReceive, int maxExtract) {
        super(capacity, maxReceive, maxExtract);
    }

    public void consumeEnergy(int amount) {
        this.energy = Math.max(0, this.energy - amount);
    }
}
