/*
 * Runs a two-slot synthesizer that turns stored energy into one aero matter item per 10000
 * progress, placing it in slot 1. Each tick first checks that slot 1 can take another item, then
 * spends energy and adds progress. Any item in slot 0 lowers the cost and doubles the gain, and
 * that input is used up at one item per 100 progress. Items, energy and progress are shared
 * through capabilities and saved and loaded, while progress and the energy figures reach the menu
 * through data.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.solvanix.feathertech.common.menu.AeroMatterSynthesizerMenu;
import org.solvanix.feathertech.core.init.BlockEntityInit;
import org.solvanix.feathertech.core.init.ItemInit;

public class AeroMatterSynthesizerBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Slot 0 takes the input that speeds synthesis and slot 1 holds the output; each change calls
     * m_6596_ on this entity.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            AeroMatterSynthesizerBlockEntity.this.m_6596_();
        }
    };

    private final LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.of(() -> itemHandler);

    private final MachineEnergyStorage energyStorage = new MachineEnergyStorage(1000000, 5000, 0);
    private final LazyOptional<IEnergyStorage> lazyEnergyHandler = LazyOptional.of(() -> energyStorage);

    private int progress = 0;
    /**
     * This value is final and never saved. A run without input takes 10000 ticks and 2,000,000
     * energy at 200 per tick; a run with input takes 5000 ticks and 250,000 energy at 50 per tick.
     */
    private final int maxProgress = 10000;

    public AeroMatterSynthesizerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityInit.AERO_MATTER_SYNTHESIZER.get(), pos, state);
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        if (level.f_46443_) return;

        // A full or mismatched output slot stops the tick before any energy is spent or progress
        // made.
        if (!canInsertIntoOutput()) return;

        int feToConsume = 200;
        int progressToAdd = 1;

        ItemStack trash = this.itemHandler.getStackInSlot(0);

        // Any item in the input slot makes synthesis cheaper and faster, consuming it over time
        if (!trash.m_41619_()) {
            feToConsume = 50;
            progressToAdd = 2;
        }

        // When energy is short the tick does nothing: progress stays where it is and no item is
        // used.
        if (energyStorage.getEnergyStored() >= feToConsume) {
            energyStorage.consumeEnergy(feToConsume);
            progress += progressToAdd;

            // With input present progress moves by 2, so this hits every 50 ticks, even after an
            // odd start, and uses one item per 100 progress.
            if (!trash.m_41619_() && progress % 100 < progressToAdd) {
                // With input present throughout, that is 100 items per aero matter; if slot 0
                // empties midway, the rest of the run goes at the slower rate.
                this.itemHandler.extractItem(0, 1, false);
            }

            // From an odd value progress can pass 10000 by one, for example 9999 + 2 = 10001, and
            // the overshoot is dropped when progress returns to 0.
            if (progress >= maxProgress) {
                // canInsertIntoOutput already required room for one more, so this single item is
                // expected to fit.
                this.itemHandler.insertItem(1, new ItemStack(ItemInit.AERO_MATTER.get()), false);
                progress = 0;
            }
            
            // This is reached only on ticks that spent energy, so a paused machine does not call
            // m_155232_.
            m_155232_(level, pos, state);
        }
    }

    private boolean canInsertIntoOutput() {
        ItemStack output = this.itemHandler.getStackInSlot(1);
        // An empty slot passes; otherwise the stack must be aero matter still below its own limit.
        return output.m_41619_() || output.m_41720_() == ItemInit.AERO_MATTER.get() && output.m_41613_() < output.m_41741_();
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Every side gets the same energy and item handlers.
        if (cap == ForgeCapabilities.ENERGY) return lazyEnergyHandler.cast();
        if (cap == ForgeCapabilities.ITEM_HANDLER) return lazyItemHandler.cast();
        return super.getCapability(cap, side);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128405_("energy", energyStorage.getEnergyStored());
        // Because maxProgress is final, only progress is saved alongside items and energy;
        // m_142466_ reads the same keys.
        tag.m_128405_("progress", progress);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        // 3 = int tag; restore the stored amount directly instead of going through the receive limit
        if (tag.m_128425_("energy", 3)) {
            energyStorage.deserializeNBT(tag.m_128423_("energy"));
        }
        progress = tag.m_128451_("progress");
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating both optionals tells holders obtained through getCapability that these
        // handlers are gone.
        lazyItemHandler.invalidate();
        lazyEnergyHandler.invalidate();
    }

    @Override
    public Component m_5446_() { return Component.m_237115_("block.feathertech.aero_matter_synthesizer"); }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new AeroMatterSynthesizerMenu(pContainerId, pPlayerInventory, this, data);
    }

    /**
     * Index 1 returns the fixed 10000, and indices 2 and 3 return the stored and maximum energy;
     * only index 0 can be written, so a write to index 1 has no effect.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> maxProgress;
                case 2 -> energyStorage.getEnergyStored();
                case 3 -> energyStorage.getMaxEnergyStored();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            switch (index) {
                case 0 -> progress = value;
            }
        }

        // This must stay 4 to match the indices read above.
        @Override
        public int m_6499_() { return 4; }
    };
}
