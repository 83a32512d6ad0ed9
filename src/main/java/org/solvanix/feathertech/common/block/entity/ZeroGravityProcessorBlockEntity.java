/*
 * Runs a ten-slot machine: tick matches slots 0–8 against ZeroGravityProcessingRecipe, pulls power
 * from adjacent energy capabilities when the buffer is low, and advances progress one step per
 * powered tick while the result fits in slot 9. When progress reaches the recipe's process time,
 * craftItem takes the inputs and fills slot 9. progress, maxProgress and the energy level are
 * shared with the menu through data and are saved to NBT.
 */
package org.solvanix.feathertech.common.block.entity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.solvanix.feathertech.common.menu.ZeroGravityProcessorMenu;
import org.solvanix.feathertech.common.recipe.ZeroGravityProcessingRecipe;
import org.solvanix.feathertech.core.init.BlockEntityInit;

public class ZeroGravityProcessorBlockEntity extends BlockEntity implements MenuProvider {
    
    /**
     * Slots 0–8 are recipe inputs and slot 9 is the output; a change in any slot calls m_6596_.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(10) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };

    private final LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.of(() -> itemHandler);
    private final MachineEnergyStorage energyStorage = new MachineEnergyStorage(2000000, 20000, 0);
    private final LazyOptional<IEnergyStorage> lazyEnergyHandler = LazyOptional.of(() -> energyStorage);

    private int progress = 0;
    /**
     * Starting value only: tick overwrites it with the recipe's process time on every tick that
     * has a recipe.
     */
    private int maxProgress = 1000; 

    /**
     * Index 0 is progress, 1 maxProgress, 2 stored energy and 3 energy capacity; other indices
     * read as 0. Only indices 0 and 1 can be written, so the energy values always come from the
     * storage.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> ZeroGravityProcessorBlockEntity.this.progress;
                case 1 -> ZeroGravityProcessorBlockEntity.this.maxProgress;
                case 2 -> ZeroGravityProcessorBlockEntity.this.energyStorage.getEnergyStored();
                case 3 -> ZeroGravityProcessorBlockEntity.this.energyStorage.getMaxEnergyStored();
                default -> 0;
            };
        }
        
        @Override
        public void m_8050_(int pIndex, int pValue) {
            switch (pIndex) {
                case 0 -> ZeroGravityProcessorBlockEntity.this.progress = pValue;
                case 1 -> ZeroGravityProcessorBlockEntity.this.maxProgress = pValue;
            }
        }

        @Override
        public int m_6499_() {
            return 4;
        }
    };
    
    public ZeroGravityProcessorBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(BlockEntityInit.ZERO_GRAVITY_PROCESSOR.get(), pPos, pBlockState);
    }

    public void tick(Level pLevel, BlockPos pPos, BlockState pState) {
        if (pLevel.f_46443_) return;

        Optional<ZeroGravityProcessingRecipe> recipe = getCurrentRecipe(pLevel);

        if (recipe.isPresent()) {
            ZeroGravityProcessingRecipe actualRecipe = recipe.get();
            this.maxProgress = actualRecipe.getProcessTime(); 

            // Spreads the recipe's total energy over its ticks, rounding down but never below 1;
            // the inner max guards against a process time of 0. Example: 50,000 over 200 ticks
            // gives 250 per tick; 100 over 1000 ticks gives 0, raised to 1.
            int energyNeededPerTick = Math.max(1, actualRecipe.getEnergyReq() / Math.max(1, this.maxProgress));
            // Tops up the internal buffer from its neighbours when it runs below one tick's worth
            if (energyStorage.getEnergyStored() < energyNeededPerTick) {
                // Asks each for two ticks' worth. A single call is still capped at 20,000 by the
                // storage, and a neighbour gives no more than its own extract limit.
                for (Direction direction : Direction.values()) {
                    BlockEntity be = pLevel.m_7702_(pPos.m_121945_(direction));
                    // The inner simulated receive sizes the request to the room left, the
                    // neighbour's real extract sets the amount moved, and only that amount is then
                    // received.
                    if (be != null) be.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).ifPresent(source ->
                            energyStorage.receiveEnergy(source.extractEnergy(energyStorage.receiveEnergy(energyNeededPerTick * 2, true), false), false));
                }
            }

            // A full or mismatched output slot resets progress, but a mere energy shortfall below
            // leaves progress where it is.
            if (canInsertItemIntoOutputSlot(actualRecipe.m_8043_(pLevel.m_9598_()))) {
                if (energyStorage.getEnergyStored() >= energyNeededPerTick) {
                    energyStorage.consumeEnergy(energyNeededPerTick);
                    progress++;

                    // Using >= also finishes a progress value already above a newly matched
                    // recipe's shorter process time.
                    if (progress >= maxProgress) {
                        craftItem(actualRecipe);
                    }
                    
                    m_6596_();
                }
            } else {
                resetProgress(pLevel, pPos, pState);
            }
        } else {
            resetProgress(pLevel, pPos, pState);
        }
    }

    /**
     * m_6596_ is only called when progress actually changes, so idle ticks don't repeat it.
     */
    private void resetProgress(Level pLevel, BlockPos pPos, BlockState pState) {
        if (progress > 0) {
            progress = 0;
            m_6596_();
        }
    }
    
    /**
     * Only slots 0–8 are copied into the container, so the output slot never affects matching; an
     * empty Optional means no recipe matched.
     */
    private Optional<ZeroGravityProcessingRecipe> getCurrentRecipe(Level level) {
        SimpleContainer inventory = new SimpleContainer(9);
        for (int i = 0; i < 9; i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        return level.m_7465_().m_44015_(ZeroGravityProcessingRecipe.Type.INSTANCE, inventory, level);
    }

    /**
     * An empty output slot always accepts. Otherwise ItemStack.m_150942_ must pass for the two
     * stacks and the combined count must fit m_41741_. Example: 60 held with a limit of 64 accepts
     * a result of 4 (64) but rejects 5 (65).
     */
    private boolean canInsertItemIntoOutputSlot(ItemStack output) {
        ItemStack outputSlotStack = itemHandler.getStackInSlot(9);

        if (outputSlotStack.m_41619_()) {
            return true;
        }
        if (!ItemStack.m_150942_(outputSlotStack, output)) {
            return false;
        }

        return outputSlotStack.m_41613_() + output.m_41613_() <= outputSlotStack.m_41741_();
    }

    /**
     * Entry i of the ingredient list belongs to slot i, so the list needs at least nine entries;
     * one item is taken per non-empty ingredient.
     */
    private void craftItem(ZeroGravityProcessingRecipe recipe) {
        ItemStack outputStack = recipe.m_8043_(f_58857_.m_9598_());

        for (int i = 0; i < 9; i++) {
            Ingredient inputIngredient = recipe.m_7527_().get(i);

            // Ingredients that are null, report m_43947_() as true, or are the Ingredient.f_43901_
            // instance take nothing from their slot.
            boolean isIngredientEmpty = inputIngredient == null || inputIngredient.m_43947_() || inputIngredient == Ingredient.f_43901_;

            if (!isIngredientEmpty) {
                itemHandler.extractItem(i, 1, false);
            } 
        }
        
        // An empty slot gets the stack from m_41777_(); otherwise the result's count goes to
        // m_41769_, the same count canInsertItemIntoOutputSlot checked against the limit.
        ItemStack outputSlot = itemHandler.getStackInSlot(9);
        if (outputSlot.m_41619_()) {
            itemHandler.setStackInSlot(9, outputStack.m_41777_());
        } else {
            outputSlot.m_41769_(outputStack.m_41613_());
        }

        this.progress = 0;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Both handlers are returned for every side, including null, so neighbours reach every
        // slot, the output included.
        if (cap == ForgeCapabilities.ENERGY) {
            return lazyEnergyHandler.cast();
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
             return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }
    
    @Override
    protected void m_183515_(CompoundTag pTag) {
        // These keys must match the ones m_142466_ reads back, or the value is lost on load.
        pTag.m_128365_("inventory", itemHandler.serializeNBT());
        pTag.m_128405_("energy", energyStorage.getEnergyStored());
        pTag.m_128405_("progress", progress);
        pTag.m_128405_("maxProgress", maxProgress);
        super.m_183515_(pTag);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        itemHandler.deserializeNBT(pTag.m_128469_("inventory"));
        // Energy is only restored when its key is present; the int is wrapped in an IntTag for
        // deserializeNBT.
        if (pTag.m_128441_("energy")) {
            energyStorage.deserializeNBT(IntTag.m_128679_(pTag.m_128451_("energy")));
        }
        progress = pTag.m_128451_("progress");
        maxProgress = pTag.m_128451_("maxProgress");
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
        lazyEnergyHandler.invalidate();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.feathertech.zero_gravity_processor");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new ZeroGravityProcessorMenu(pContainerId, pPlayerInventory, this, this.data);
    }
}
