/*
 * Builds a container with no slots for a StaticGeneratorBlockEntity that only shares a
 * ContainerData through m_38884_. Index 0 is energy and index 1 its maximum, which the getters
 * return raw or scale to 50 units. The BlockPos constructor finds the block entity in the player's
 * level and starts from a blank SimpleContainerData(2). The getters read indices 0 and 1, so any
 * data passed to the other constructor needs both.
 */
package org.solvanix.feathertech.common.menu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.solvanix.feathertech.common.block.entity.StaticGeneratorBlockEntity;
import org.solvanix.feathertech.core.init.BlockInit;
import org.solvanix.feathertech.core.init.MenuTypeInit;

public class StaticGeneratorMenu extends AbstractContainerMenu {
    private final StaticGeneratorBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    public StaticGeneratorMenu(int pContainerId, Inventory inv, BlockPos pos) {
        // Other menus here use four values, but this one needs only energy and its maximum, hence
        // a size of 2.
        this(pContainerId, inv, inv.f_35978_.m_9236_().m_7702_(pos), new SimpleContainerData(2));
    }

    public StaticGeneratorMenu(int pContainerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(MenuTypeInit.STATIC_GENERATOR_MENU.get(), pContainerId);
        m_38869_(inv, 0);
        // The cast is unchecked, so a block entity of another type throws a ClassCastException.
        this.blockEntity = ((StaticGeneratorBlockEntity) entity);
        this.level = inv.f_35978_.m_9236_();
        this.data = data;

        this.m_38884_(this.data);
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), pPlayer, BlockInit.STATIC_GENERATOR.get());
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        // No slots are added, so every index yields ItemStack.f_41583_.
        return ItemStack.f_41583_;
    }

    public int getEnergyScaled() {
        int energy = this.data.m_6413_(0);
        int maxEnergy = this.data.m_6413_(1);
        int gaugeSize = 50;
        // Energy 750 of 3000 gives 750*50/3000 = 12 after truncating 12.5; a zero maximum or zero
        // energy returns 0.
        return maxEnergy != 0 && energy != 0 ? energy * gaugeSize / maxEnergy : 0;
    }

    public int getEnergy() {
        return this.data.m_6413_(0);
    }

    public int getMaxEnergy() {
        return this.data.m_6413_(1);
    }
}
