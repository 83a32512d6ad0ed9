/*
 * Runs a three-slot machine. On each tick, unless level.f_46443_ is set, it looks up an
 * ElectrostaticSpinningRecipe that matches its inventory. It pays the recipe's energy cost on each
 * step while progress climbs to the recipe's process time, then moves the inputs from slots 0 and
 * 1 into output slot 2. tick, craftItem, the data object and the save/load pair all read and write
 * the same progress and maxProgress fields. Neighbours reach the item handler and energy store
 * through Forge capabilities.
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
import org.solvanix.feathertech.common.menu.ElectrostaticSpinnerMenu;
import org.solvanix.feathertech.common.recipe.ElectrostaticSpinningRecipe;
import org.solvanix.feathertech.core.init.BlockEntityInit;

public class ElectrostaticSpinnerBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Slots 0 and 1 hold the inputs and slot 2 the output. isItemValid accepts any stack in any
     * slot, so only recipe matching decides what gets processed, and every content change calls
     * m_6596_.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(3) {
        @Override
        protected void onContentsChanged(int slot) { m_6596_(); }
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) { return true; }
    };

    private final LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.of(() -> itemHandler);
    /**
     * Filled from outside through the ENERGY capability and drained only by consumeEnergy in tick.
     * The data object reads this same object for indexes 2 and 3.
     */
    private final MachineEnergyStorage energyStorage = new MachineEnergyStorage(20000, 200, 0);
    private final LazyOptional<IEnergyStorage> lazyEnergyHandler = LazyOptional.of(() -> energyStorage);

    private int progress = 0;
    /**
     * The 100 holds only until tick matches a recipe or m_142466_ loads a saved value, because
     * both overwrite maxProgress.
     */
    private int maxProgress = 100;

    /**
     * Indexes 0 to 3 give progress, maxProgress, stored energy and capacity, and any other index
     * reads 0. Only indexes 0 and 1 accept writes, so the energy figures flow one way, into the
     * menu.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> ElectrostaticSpinnerBlockEntity.this.progress;
                case 1 -> ElectrostaticSpinnerBlockEntity.this.maxProgress;
                case 2 -> ElectrostaticSpinnerBlockEntity.this.energyStorage.getEnergyStored();
                case 3 -> ElectrostaticSpinnerBlockEntity.this.energyStorage.getMaxEnergyStored();
                default -> 0;
            };
        }
        @Override
        public void m_8050_(int index, int value) {
            switch (index) {
                case 0: ElectrostaticSpinnerBlockEntity.this.progress = value; break;
                case 1: ElectrostaticSpinnerBlockEntity.this.maxProgress = value; break;
            }
        }
        @Override
        public int m_6499_() { return 4; }
    };

    public ElectrostaticSpinnerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityInit.ELECTROSTATIC_SPINNER.get(), pos, state);
    }

    /**
     * A tick with a matching recipe, room in the output and at least the recipe's energy spends
     * that energy and adds one to progress. A tick short of energy leaves progress where it is,
     * while a missing recipe or a blocked output resets it. For example, a process time of 100 and
     * a cost of 20 uses 2000 energy over 100 powered ticks before craftItem runs.
     */
    public void tick(Level level, BlockPos pos, BlockState state) {
        if (level.f_46443_) return;

        Optional<ElectrostaticSpinningRecipe> recipe = getCurrentRecipe(level);

        if (recipe.isPresent()) {
            ElectrostaticSpinningRecipe actualRecipe = recipe.get();
            this.maxProgress = actualRecipe.getProcessTime();
            int energyReq = actualRecipe.getEnergyReq();

            if (canInsertItemIntoOutputSlot(actualRecipe.m_8043_(level.m_9598_()))) {
                if (energyStorage.getEnergyStored() >= energyReq) {
                    energyStorage.consumeEnergy(energyReq);
                    progress++;
                    m_155232_(level, pos, state);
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

    /**
     * Skips the write and the m_155232_ call when progress is already 0, so an idle machine does
     * no extra work on each tick.
     */
    private void resetProgress(Level level, BlockPos pos, BlockState state) {
        if (progress > 0) {
            this.progress = 0;
            m_155232_(level, pos, state);
        }
    }

    /**
     * The recipe lookup m_44015_ takes a container, so the three slots are copied slot by slot
     * into a new SimpleContainer.
     */
    private Optional<ElectrostaticSpinningRecipe> getCurrentRecipe(Level level) {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        return level.m_7465_().m_44015_(ElectrostaticSpinningRecipe.Type.INSTANCE, inventory, level);
    }

    /**
     * The output fits when slot 2 is empty, or when it holds a stack matching per m_150942_ and
     * the combined count stays within the current stack's m_41741_ limit. For example, 60 present
     * plus 8 produced against a limit of 64 gives 68, which fails, so tick resets progress.
     */
    private boolean canInsertItemIntoOutputSlot(ItemStack outputStack) {
        ItemStack currentOutput = itemHandler.getStackInSlot(2);
        if (currentOutput.m_41619_()) {
            return true;
        }
        if (!ItemStack.m_150942_(currentOutput, outputStack)) {
            return false;
        }
        return currentOutput.m_41613_() + outputStack.m_41613_() <= currentOutput.m_41741_();
    }

    /**
     * The inputs may sit in either slot. If slot 0 passes getInput1 with at least getInputCount1
     * items, slot 0 gives that count and slot 1 gives getInputCount2; otherwise the two counts are
     * taken the other way round. Slot 2 receives a copy of the result made with m_41777_.
     */
    private void craftItem(ElectrostaticSpinningRecipe recipe) {
        ItemStack outputStack = recipe.m_8043_(this.f_58857_.m_9598_());
        ItemStack slot0 = itemHandler.getStackInSlot(0);
        if (recipe.getInput1().test(slot0) && slot0.m_41613_() >= recipe.getInputCount1()) {
            itemHandler.extractItem(0, recipe.getInputCount1(), false);
            itemHandler.extractItem(1, recipe.getInputCount2(), false);
        } else {
            itemHandler.extractItem(0, recipe.getInputCount2(), false);
            itemHandler.extractItem(1, recipe.getInputCount1(), false);
        }

        itemHandler.insertItem(2, outputStack.m_41777_(), false);
        this.progress = 0;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // side is ignored, so every face gets the same energy store and the same three slots.
        if (cap == ForgeCapabilities.ENERGY) return lazyEnergyHandler.cast();
        if (cap == ForgeCapabilities.ITEM_HANDLER) return lazyItemHandler.cast();
        return super.getCapability(cap, side);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Writes the inventory, energy, progress and maxProgress under the keys that m_142466_
        // reads back.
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
        maxProgress = tag.m_128451_("maxProgress");
    }

    @Override
    public void invalidateCaps() {
        // Invalidates both lazy handlers as well, so capability holders stop reaching this block's
        // storage.
        super.invalidateCaps();
        lazyItemHandler.invalidate();
        lazyEnergyHandler.invalidate();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.feathertech.electrostatic_spinner");
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // Passes this block entity and the data object, so the menu reads progress and energy
        // through the indexes defined above.
        return new ElectrostaticSpinnerMenu(pContainerId, pPlayerInventory, this, this.data);
    }
}
