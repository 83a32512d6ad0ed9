/*
 * Builds the container for a ZeroGravityProcessorBlockEntity. It has a 3 by 3 grid of handler
 * slots 0 to 8, a result slot at handler index 9, the player's 27 main-inventory and 9 hotbar
 * slots, and a four-value ContainerData given to m_38884_. Data indices 0 and 1 are progress and
 * its maximum, and 2 and 3 are energy and its maximum. The getters scale progress to 24 units and
 * energy to 52, and isCrafting checks progress alone. The BlockPos constructor looks the block
 * entity up in the player's level and starts from a blank SimpleContainerData(4).
 */
package org.solvanix.feathertech.common.menu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.SlotItemHandler;

import org.solvanix.feathertech.common.block.entity.ZeroGravityProcessorBlockEntity;
import org.solvanix.feathertech.core.init.BlockInit;
import org.solvanix.feathertech.core.init.MenuTypeInit;

public class ZeroGravityProcessorMenu extends AbstractContainerMenu {
    private final ZeroGravityProcessorBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    public ZeroGravityProcessorMenu(int pContainerId, Inventory inv, BlockPos pos){
        // The entity at pos is cast by the other constructor, so any type other than
        // ZeroGravityProcessorBlockEntity throws a ClassCastException.
        this(pContainerId, inv,inv.f_35978_.m_9236_().m_7702_(pos),new SimpleContainerData(4));
    }

    public ZeroGravityProcessorMenu(int pContainerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(MenuTypeInit.ZERO_GRAVITY_PROCESSOR_MENU.get(), pContainerId);
        this.blockEntity = ((ZeroGravityProcessorBlockEntity) entity);
        this.level = inv.f_35978_.m_9236_();
        this.data = data;

        // Without an item handler, neither the grid nor the result slot is added, and the player
        // slots come first.
        this.blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            // Craft Matrix
            for(int i = 0; i < 3; i++){
                for(int j = 0; j < 3; j++){
                    // The grid is row-major, with handler index j + i*3 at x 30 + j*18, y 17 +
                    // i*18; for example, i=2 and j=1 give index 7 at x 48, y 53.
                    this.m_38897_(new SlotItemHandler(handler,j + i * 3, 30 + j * 18,17 + i * 18));
                }
            }
            // Result
            this.m_38897_(new SlotItemHandler(handler,9,124,35));
        });

        for(int i = 0; i < 3; i++){
            for(int j = 0; j < 9; j++){
                // Main-inventory index j + i*9 + 9 leaves 0 to 8 for the hotbar row below.
                this.m_38897_(new Slot(inv, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for(int k = 0; k < 9; k++){
            this.m_38897_(new Slot(inv, k, 8 + k * 18, 142));
        }
        this.m_38884_(data);
    }
    @Override
    public boolean m_6875_(Player pPlayer) {
        return m_38889_(ContainerLevelAccess.m_39289_(level,blockEntity.m_58899_()),pPlayer, BlockInit.ZERO_GRAVITY_PROCESSOR.get());
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        return ItemStack.f_41583_;
    }

    public int getScaledProgress(){
        int progress = this.data.m_6413_(0);
        int maxProgress = this.data.m_6413_(1);
        int arrowWidth = 24;

        // Progress 45 of 60 gives 45*24/60 = 18; a maximum of 0 returns 0 instead of dividing by
        // zero.
        return maxProgress != 0 && progress != 0 ? progress * arrowWidth / maxProgress : 0;
    }
    public int getScaledEnergy(){
        int energy =this.data.m_6413_(2);
        int maxEnergy = this.data.m_6413_(3);
        int gaugeSize = 52;

        // Energy 2500 of 10000 gives 2500*52/10000 = 13; energy beyond about 41 million overflows
        // the int product.
        return maxEnergy != 0 && energy != 0 ? energy * gaugeSize / maxEnergy : 0 ;
    }
    public boolean isCrafting(){
        // Reads the same index as getScaledProgress but ignores the maximum, so it is true
        // whenever progress is above 0.
        return data.m_6413_(0) > 0;
    }
    public int getEnergy(){
        return this.data.m_6413_(2);
    }
    public int getMaxEnergy(){
        return this.data.m_6413_(3);
    }

}
