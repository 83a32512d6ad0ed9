/*
 * Runs a three-slot injection machine that matches its two input slots against AeroInjectionRecipe
 * on every tick and puts the result in slot 2 once progress reaches the recipe's process time.
 * tick finds the recipe and checks that the result fits in slot 2. It then checks that one step's
 * energy is stored, spends it and advances progress. craftItem then removes the inputs and inserts
 * the result. Items, energy, progress and maxProgress are shared with capability users, saved and
 * loaded, and exposed to the menu through data.
 */
package org.solvanix.feathertech.common.block.entity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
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
import org.solvanix.feathertech.common.menu.AeroInjectorMenu;
import org.solvanix.feathertech.common.recipe.AeroInjectionRecipe;
import org.solvanix.feathertech.core.init.BlockEntityInit;

public class AeroInjectorBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Slots 0 and 1 hold inputs and slot 2 the output; every change calls m_6596_ on this entity,
     * and isItemValid accepts any stack in any slot.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(3) {
        @Override
        protected void onContentsChanged(int slot) { AeroInjectorBlockEntity.this.m_6596_(); }
        
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return true; 
        }
    };

    private final LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.of(() -> itemHandler);
    /**
     * tick draws on this through consumeEnergy; the save, load and data code read or restore its
     * stored amount.
     */
    private final MachineEnergyStorage energyStorage = new MachineEnergyStorage(50000, 1000, 0);
    private final LazyOptional<IEnergyStorage> lazyEnergyHandler = LazyOptional.of(() -> energyStorage);

    private int progress = 0;
    /**
     * Replaced by the current recipe's process time on every tick that finds a recipe; it is also
     * saved and exposed as data index 1.
     */
    private int maxProgress = 200;

    public AeroInjectorBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityInit.AERO_INJECTOR.get(), pos, state);
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        if (level.f_46443_) return;

        Optional<AeroInjectionRecipe> recipe = getCurrentRecipe(level);
        
        if (recipe.isPresent()) {
            AeroInjectionRecipe actualRecipe = recipe.get();
            this.maxProgress = actualRecipe.getProcessTime();
            
            // Integer division spreads the recipe's energy over its ticks and drops the remainder:
            // 10000 over 200 ticks costs 50 per tick, while 1000 over 300 costs 3 per tick, 900 in
            // total.
            int energyNeededPerTick = actualRecipe.getEnergyReq() / this.maxProgress;

            if (canInsertItemIntoOutputSlot(actualRecipe.m_8043_(level.m_9598_()))) {
                // Too little stored energy pauses the step but keeps progress; only a blocked
                // output or a missing recipe resets it.
                if (energyStorage.getEnergyStored() >= energyNeededPerTick) {
                    energyStorage.consumeEnergy(energyNeededPerTick);
                    progress++;
                    m_155232_(level, pos, state);
                    
                    // craftItem sets progress back to 0, so the next tick starts a fresh run if
                    // the inputs still match.
                    if (progress >= maxProgress) {
                        craftItem(actualRecipe);
                    }
                }
            } else {
                resetProgress(level, pos, state);
            }
        } else {
            resetProgress(level, pos, state);
        }
    }

    private void resetProgress(Level level, BlockPos pos, BlockState state) {
        // Progress is only touched when it is above zero, so idle ticks skip the m_155232_ call.
        if (progress > 0) {
            progress = 0;
            m_155232_(level, pos, state);
        }
    }

    private Optional<AeroInjectionRecipe> getCurrentRecipe(Level level) {
        // The recipe lookup works on a container, so each handler stack, the output slot included,
        // is placed slot by slot into a SimpleContainer of the same size.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        return level.m_7465_().m_44015_(AeroInjectionRecipe.Type.INSTANCE, inventory, level);
    }

    private boolean canInsertItemIntoOutputSlot(ItemStack outputStack) {
        ItemStack currentOutput = itemHandler.getStackInSlot(2);
        if (currentOutput.m_41619_()) return true;
        if (!ItemStack.m_150942_(currentOutput, outputStack)) return false;
        // Example: 60 already in the slot plus a result of 4 with a limit of 64 passes, while 61
        // plus 4 does not.
        return currentOutput.m_41613_() + outputStack.m_41613_() <= currentOutput.m_41741_();
    }

    private void craftItem(AeroInjectionRecipe recipe) {
        ItemStack outputStack = recipe.m_8043_(f_58857_.m_9598_());
        ItemStack slot0 = itemHandler.getStackInSlot(0);
        
        // The two inputs may sit in either slot; consume according to which one matched slot 0
        if (recipe.getInput1().test(slot0) && slot0.m_41613_() >= recipe.getInputCount1()) {
            itemHandler.extractItem(0, recipe.getInputCount1(), false);
            itemHandler.extractItem(1, recipe.getInputCount2(), false);
        } else {
            // Here the inputs are taken as swapped, so the second input's count comes from slot 0
            // and the first input's count from slot 1.
            itemHandler.extractItem(0, recipe.getInputCount2(), false);
            itemHandler.extractItem(1, recipe.getInputCount1(), false);
        }

        // tick checked canInsertItemIntoOutputSlot before this step, so the result is expected to
        // fit; the return value of insertItem is not used.
        itemHandler.insertItem(2, outputStack.m_41777_(), false);
        progress = 0;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The side is ignored, so every direction gets the same energy and item handlers.
        if (cap == ForgeCapabilities.ENERGY) return lazyEnergyHandler.cast();
        if (cap == ForgeCapabilities.ITEM_HANDLER) return lazyItemHandler.cast();
        return super.getCapability(cap, side);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // These keys are the ones m_142466_ reads back; energy is written as an int, which the
        // tag-type check on load relies on.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128405_("energy", energyStorage.getEnergyStored());
        tag.m_128405_("progress", progress);
        tag.m_128405_("maxProgress", maxProgress);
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
        // maxProgress is restored too, so data shows the saved length until the next recipe lookup
        // replaces it.
        maxProgress = tag.m_128451_("maxProgress");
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
    public Component m_5446_() { return Component.m_237115_("block.feathertech.aero_injector"); }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new AeroInjectorMenu(pContainerId, pPlayerInventory, this, data);
    }

    /**
     * Indices 0 and 1 are progress and maxProgress, and 2 and 3 are the stored and maximum energy;
     * any other index reads 0.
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
            // Only progress and maxProgress can be written; writes to the energy indices or beyond
            // are ignored.
            switch (index) {
                case 0 -> progress = value;
                case 1 -> maxProgress = value;
            }
        }

        // The count of 4 must match the indices handled above.
        @Override
        public int m_6499_() { return 4; }
    };
}
