/*
 * Builds the container for an AeroMatterSynthesizerBlockEntity. It has two machine slots from the
 * block entity's item-handler capability, the player's 27 main-inventory and 9 hotbar slots, and a
 * four-value ContainerData given to m_38884_. Data indices 0 and 1 hold progress and its maximum,
 * and 2 and 3 hold energy and its maximum; the getters turn these into sizes of 24 and 52 units.
 * Opening from a BlockPos looks the block entity up in the player's level and starts from a blank
 * SimpleContainerData(4).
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

import org.solvanix.feathertech.common.block.entity.AeroMatterSynthesizerBlockEntity;
import org.solvanix.feathertech.core.init.BlockInit;
import org.solvanix.feathertech.core.init.MenuTypeInit;

public class AeroMatterSynthesizerMenu extends AbstractContainerMenu {
    private final AeroMatterSynthesizerBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    public AeroMatterSynthesizerMenu(int pContainerId, Inventory inv, BlockPos pos) {
        // Whatever sits at pos is cast to AeroMatterSynthesizerBlockEntity by the other
        // constructor, so a block entity of another type throws a ClassCastException.
        this(pContainerId, inv, inv.f_35978_.m_9236_().m_7702_(pos), new SimpleContainerData(4));
    }

    public AeroMatterSynthesizerMenu(int pContainerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(MenuTypeInit.AERO_MATTER_SYNTHESIZER_MENU.get(), pContainerId);
        this.blockEntity = ((AeroMatterSynthesizerBlockEntity) entity);
        this.level = inv.f_35978_.m_9236_();
        this.data = data;

        // Handler slot 0 sits at x 56, y 34 and slot 1 at x 116, y 35; if the capability is
        // absent, neither is added.
        this.blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            this.m_38897_(new SlotItemHandler(handler, 0, 56, 34));
            this.m_38897_(new SlotItemHandler(handler, 1, 116, 35));
        });

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                this.m_38897_(new Slot(inv, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (int k = 0; k < 9; k++) {
            // Hotbar indices 0 to 8 share row y 142; for example, k=4 gives x 80.
            this.m_38897_(new Slot(inv, k, 8 + k * 18, 142));
        }
        this.m_38884_(data);
    }
    @Override
    public boolean m_6875_(Player pPlayer) {
        return m_38889_(ContainerLevelAccess.m_39289_(level,blockEntity.m_58899_()),pPlayer, BlockInit.AERO_MATTER_SYNTHESIZER.get());
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        // Returns ItemStack.f_41583_ for every index, so this method moves nothing.
        return ItemStack.f_41583_;
    }

    public int getScaledProgress(){
        int progress = this.data.m_6413_(0);
        int maxProgress = this.data.m_6413_(1);
        int arrowSize = 24;

        // Progress 90 of 200 gives 90*24/200 = 10 after truncating 10.8; a zero maximum or zero
        // progress returns 0.
        return maxProgress != 0 && progress != 0 ? progress * arrowSize / maxProgress : 0;
    }
    public int getScaledEnergy(){
        int energy = this.data.m_6413_(2);
        int maxEnergy = this.data.m_6413_(3);
        int gaugeSize = 52;

        // Energy 1000 of 4000 gives 1000*52/4000 = 13; energy above roughly 41 million overflows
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
