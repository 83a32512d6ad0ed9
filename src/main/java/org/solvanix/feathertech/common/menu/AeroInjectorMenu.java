/*
 * Builds the container for an AeroInjectorBlockEntity. It holds three machine slots from the block
 * entity's item-handler capability, then the player's 27 main-inventory and 9 hotbar slots, and a
 * four-value ContainerData handed to m_38884_. The BlockPos constructor finds the block entity in
 * the player's level and starts from a blank SimpleContainerData(4); the other constructor uses
 * whatever data its caller supplies. The getters read that data by index, with 0 and 1 as progress
 * and its maximum and 2 and 3 as energy and its maximum, and scale them to 24 and 52 units.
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

import org.solvanix.feathertech.common.block.entity.AeroInjectorBlockEntity;
import org.solvanix.feathertech.core.init.BlockInit;
import org.solvanix.feathertech.core.init.MenuTypeInit;

public class AeroInjectorMenu extends AbstractContainerMenu {
    private final AeroInjectorBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    public AeroInjectorMenu(int pContainerId, Inventory inv, BlockPos pos){
        // The block entity found at pos is cast by the other constructor, so it must be an
        // AeroInjectorBlockEntity, or a ClassCastException is thrown.
        this(pContainerId, inv,inv.f_35978_.m_9236_().m_7702_(pos),new SimpleContainerData(4));
    }

    public AeroInjectorMenu(int pContainerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(MenuTypeInit.AERO_INJECTOR_MENU.get(), pContainerId);
        this.blockEntity = ((AeroInjectorBlockEntity) entity);
        this.level = inv.f_35978_.m_9236_();
        this.data = data;

        // If no item handler is present, none of the three machine slots are added, and the player
        // slots then come first in the m_38897_ order.
        this.blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            this.m_38897_(new SlotItemHandler(handler, 0, 56, 17));
            this.m_38897_(new SlotItemHandler(handler, 1, 56, 53));
            this.m_38897_(new SlotItemHandler(handler, 2, 116, 35));

        });

        // Main-inventory indices run from 9 to 35 on an 18-pixel grid; for example, i=1 and j=2
        // give index 20 at x 44, y 102.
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
        return m_38889_(ContainerLevelAccess.m_39289_(level,blockEntity.m_58899_()),pPlayer,BlockInit.AERO_INJECTOR.get());
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        return ItemStack.f_41583_;
    }

    public int getScaledProgress(){
        int progress = this.data.m_6413_(0);
        int maxProgress = this.data.m_6413_(1);
        int arrowSize = 24;

        // Multiplying before dividing keeps precision under integer division, so progress 30 of
        // 120 gives 30*24/120 = 6. A zero maximum returns 0 instead of dividing by zero.
        return maxProgress != 0 && progress != 0 ? progress * arrowSize / maxProgress : 0;
    }
    public int getScaledEnergy(){
        int energy = this.data.m_6413_(2);
        int maxEnergy = this.data.m_6413_(3);
        int gaugeSize = 52;

        // Energy 5000 of 20000 gives 5000*52/20000 = 13; energy above about 41 million overflows
        // the int product before the divide.
        return maxEnergy != 0 && energy != 0 ? energy * gaugeSize / maxEnergy : 0;
    }
    public int getEnergy(){
        return this.data.m_6413_(2);
    }
    public int getMaxEnergy(){
        return this.data.m_6413_(3);
    }
}
