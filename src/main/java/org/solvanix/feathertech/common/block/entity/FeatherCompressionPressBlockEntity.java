/*
 * Runs a two-slot press that turns the input in slot 0 into the result of a matching
 * FeatherCompressionRecipe in slot 1. Progress advances by one on each powered tick or by ten on
 * each manualPress call. Both paths share progress, maxProgress, canInsertItemIntoOutputSlot and
 * craftItem. Each ends with m_7260_ after changing progress, and m_5995_ and m_58483_ build the
 * client data from the same tag written for saving. getProgress, getMaxProgress and the data
 * object expose those values to other code and to FeatherCompressionPressMenu.
 */
package org.solvanix.feathertech.common.block.entity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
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
import org.solvanix.feathertech.common.menu.FeatherCompressionPressMenu;
import org.solvanix.feathertech.common.recipe.FeatherCompressionRecipe;
import org.solvanix.feathertech.core.init.BlockEntityInit;

public class FeatherCompressionPressBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Slot 0 is the input and slot 1 the output. Any stack is accepted in any slot, and each
     * change calls m_6596_.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) { m_6596_(); }
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) { return true; }
    };

    private final LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.of(() -> itemHandler);
    /**
     * Only automatic ticks drain this store through consumeEnergy; manualPress never touches it.
     */
    private final MachineEnergyStorage energyStorage = new MachineEnergyStorage(10000, 100, 0);
    private final LazyOptional<IEnergyStorage> lazyEnergyHandler = LazyOptional.of(() -> energyStorage);

    private int progress = 0;
    private int maxProgress = 100;

    public FeatherCompressionPressBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityInit.FEATHER_COMPRESSION_PRESS.get(), pos, state);
    }


    /**
     * Indexes 0 to 3 give progress, maxProgress, stored energy and capacity to the menu, and other
     * indexes read 0. Only indexes 0 and 1 accept writes.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> FeatherCompressionPressBlockEntity.this.progress;
                case 1 -> FeatherCompressionPressBlockEntity.this.maxProgress;
                case 2 -> FeatherCompressionPressBlockEntity.this.energyStorage.getEnergyStored();
                case 3 -> FeatherCompressionPressBlockEntity.this.energyStorage.getMaxEnergyStored();
                default -> 0;
            };
        }
        @Override
        public void m_8050_(int index, int value) {
            switch (index) {
                case 0: FeatherCompressionPressBlockEntity.this.progress = value; break;
                case 1: FeatherCompressionPressBlockEntity.this.maxProgress = value; break;
            }
        }
        @Override
        public int m_6499_() { return 4; }
    };


    /**
     * The recipe lookup m_44015_ takes a container, so both slots are copied into a new
     * SimpleContainer first.
     */
    private Optional<FeatherCompressionRecipe> getCurrentRecipe(Level level) {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        return level.m_7465_().m_44015_(FeatherCompressionRecipe.Type.INSTANCE, inventory, level);
    }


    /**
     * Returns at once when level.f_46443_ is set. Each step costs the recipe's energy and adds one
     * to progress. With a process time of 100 and a cost of 5, a plate takes 100 powered ticks and
     * 500 energy. A tick short of energy changes nothing and sends nothing, and only a missing
     * recipe or a blocked output resets progress.
     */
    public void tick(Level level, BlockPos pos, BlockState state) {
        if (level.f_46443_) return;

        Optional<FeatherCompressionRecipe> recipe = getCurrentRecipe(level);

        if (recipe.isPresent()) {
            FeatherCompressionRecipe actualRecipe = recipe.get();
            this.maxProgress = actualRecipe.getProcessTime();
            int energyReq = actualRecipe.getEnergyReq();

            if (canInsertItemIntoOutputSlot(actualRecipe.m_8043_(level.m_9598_()))) {
                if (energyStorage.getEnergyStored() >= energyReq) {
                    energyStorage.consumeEnergy(energyReq);
                    progress++;

                    if (progress >= maxProgress) {
                        craftItem(actualRecipe);
                    }
                    // Sent after the craft, so the client sees progress back at 0 once a plate is made.
                    m_155232_(level, pos, state);
                    level.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 2);
                }
            } else {
                resetProgress(level, pos, state);
            }
        } else {
            resetProgress(level, pos, state);
        }

    }

    /**
     * Does nothing when f_58857_ is null or f_46443_ is set. Each call adds 10 progress at no
     * energy cost. A process time of 100 therefore needs 10 presses, and a time of 95 also
     * finishes on the tenth press, at 100. Unlike tick, a missing recipe or a full output leaves
     * progress untouched here.
     */
    public void manualPress() {
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            Optional<FeatherCompressionRecipe> recipe = getCurrentRecipe(this.f_58857_);

            if (recipe.isPresent()) {
                FeatherCompressionRecipe actualRecipe = recipe.get();
                this.maxProgress = actualRecipe.getProcessTime();

                if (canInsertItemIntoOutputSlot(actualRecipe.m_8043_(this.f_58857_.m_9598_()))) {

                    this.progress += 10;

                    if (this.progress >= maxProgress) {
                        craftItem(actualRecipe);
                    }

                    this.m_6596_();
                    this.f_58857_.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 2);
                }
            }
        }
    }

    private void resetProgress(Level level, BlockPos pos, BlockState state) {
        // Does nothing when progress is already 0, so a stalled press doesn't send an update on
        // every tick.
        if (progress > 0) {
            this.progress = 0;
            m_155232_(level, pos, state);
            // The client renders the head from progress, so it must hear of the reset too.
            level.m_7260_(pos, state, state, 2);
        }
    }

    private boolean canInsertItemIntoOutputSlot(ItemStack outputStack) {
        // The output fits when slot 1 is empty, or when it holds a stack matching per m_150942_
        // whose count plus the produced count stays within the current stack's m_41741_ limit. For
        // example, 62 plus 4 against a limit of 64 fails.
        ItemStack currentOutput = itemHandler.getStackInSlot(1);
        if (currentOutput.m_41619_()) {
            return true;
        }
        if (!ItemStack.m_150942_(currentOutput, outputStack)) {
            return false;
        }
        return currentOutput.m_41613_() + outputStack.m_41613_() <= currentOutput.m_41741_();
    }

    private void craftItem(FeatherCompressionRecipe recipe) {
        ItemStack outputStack = recipe.m_8043_(this.f_58857_.m_9598_());
        // Callers have already checked that the output fits. This takes getInputCount items from
        // slot 0 and puts a copy of the result into slot 1.
        itemHandler.extractItem(0, recipe.getInputCount(), false);
        itemHandler.insertItem(1, outputStack.m_41777_(), false);
        this.progress = 0;
    }

    // --- Capabilities ---
    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // side is ignored, so automation on any face can reach the energy store and both slots.
        if (cap == ForgeCapabilities.ENERGY) return lazyEnergyHandler.cast();
        if (cap == ForgeCapabilities.ITEM_HANDLER) return lazyItemHandler.cast();
        return super.getCapability(cap, side);
    }

    // --- Persistence ---
    @Override
    protected void m_183515_(CompoundTag tag) {
        // m_5995_ also calls this method, so these same keys reach the client as well as the save.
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
        // Invalidates both lazy handlers, so holders stop using this press's storage.
        super.invalidateCaps();
        lazyItemHandler.invalidate();
        lazyEnergyHandler.invalidate();
    }

    // --- Menu and Networking ---
    @Override
    public Component m_5446_() { return Component.m_237115_("block.feathertech.feather_compression_press"); }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new FeatherCompressionPressMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    /**
     * Gives the same values that data exposes at index 0.
     */
    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Starts from super.m_5995_ and adds everything m_183515_ writes, including the inventory and
     * energy.
     */
    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // Builds the packet from this block entity with m_195640_.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
