/*
 * Builds the container for an ElectrostaticSpinnerBlockEntity. It has three machine slots from the
 * block entity's item-handler capability, followed by the player's 27 main-inventory and 9 hotbar
 * slots, and shares a four-value ContainerData through m_38884_. Data indices 0 and 1 are progress
 * and its maximum, and 2 and 3 are energy and its maximum. The getters return energy raw or scale
 * progress to 24 units and energy to 52. The BlockPos constructor looks the block entity up in the
 * player's level and begins with a blank SimpleContainerData(4).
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

import org.solvanix.feathertech.common.block.entity.ElectrostaticSpinnerBlockEntity;
import org.solvanix.feathertech.core.init.BlockInit;
import org.solvanix.feathertech.core.init.MenuTypeInit;

public class ElectrostaticSpinnerMenu extends AbstractContainerMenu {
    private final ElectrostaticSpinnerBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    public ElectrostaticSpinnerMenu(int pContainerId, Inventory inv, BlockPos pos) {
        // The entity at pos is cast in the other constructor without a type check, so anything
        // other than an ElectrostaticSpinnerBlockEntity throws a ClassCastException.
        this(pContainerId, inv, inv.f_35978_.m_9236_().m_7702_(pos), new SimpleContainerData(4));
    }

    public ElectrostaticSpinnerMenu(int pContainerId, Inventory inv, BlockEntity entity,ContainerData data) {
        super(MenuTypeInit.ELECTROSTATIC_SPINNER_MENU.get(), pContainerId);
        this.blockEntity = ((ElectrostaticSpinnerBlockEntity) entity);
        this.level = inv.f_35978_.m_9236_();
        this.data = data;

        // Handler indices 0 and 1 sit at x 56, stacked at y 17 and y 53, and index 2 sits at x
        // 116, y 35. Without the capability, none of the three are created.
        this.blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            this.m_38897_(new SlotItemHandler(handler, 0, 56, 17));
            this.m_38897_(new SlotItemHandler(handler, 1, 56, 53));
            this.m_38897_(new SlotItemHandler(handler, 2, 116, 35));
        });

        // Inventory index j + i*9 + 9 skips the hotbar's 0 to 8; for example, i=2 and j=8 give
        // index 35 at x 152, y 120.
        for(int i = 0; i < 3; i++){
            for(int j = 0; j < 9; j++){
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
        return m_38889_(ContainerLevelAccess.m_39289_(level,blockEntity.m_58899_()),pPlayer, BlockInit.ELECTROSTATIC_SPINNER.get());
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        return ItemStack.f_41583_;
    }

    public int getScaledProgress() {
        int progress = this.data.m_6413_(0);
        int maxProgress = this.data.m_6413_(1);
        int arrowSize = 24;

        // Progress 50 of 100 gives 50*24/100 = 12; a maximum of 0 returns 0 rather than dividing
        // by zero.
        return  maxProgress != 0 && progress != 0 ? progress * arrowSize / maxProgress : 0;
    }
    public int getScaledEnergy(){
        int energy = this.data.m_6413_(2);
        int maxEnergy = this.data.m_6413_(3);
        int gaugeSize = 52;

        // Energy 3000 of 10000 gives 3000*52/10000 = 15 after truncating 15.6; the product
        // overflows an int past about 41 million.
        return maxEnergy != 0 && energy != 0 ? energy * gaugeSize / maxEnergy : 0;
    }
    public int getEnergy(){
        return this.data.m_6413_(2);
    }
    public int getMaxEnergy(){
        return this.data.m_6413_(3);
    }
}
