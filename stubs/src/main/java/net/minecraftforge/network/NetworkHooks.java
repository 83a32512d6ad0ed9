// Stand-in for Forge 47 (not served here): opens a menu on both sides, as Forge does: the server menu, the position sent in a buffer, the client menu from its type's factory, and the screen bound to that type.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextContainerId;

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int containerId = nextContainerId = nextContainerId % 100 + 1;
        AbstractContainerMenu serverMenu = provider.m_7208_(containerId, player.m_150109_(), player);
        if (serverMenu == null) return;
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraData.writeBlockPos(pos);
        Minecraft minecraft = Minecraft.m_91087_();
        Inventory clientInventory = minecraft.player.m_150109_();
        AbstractContainerMenu clientMenu = serverMenu.getType().create(containerId, clientInventory, extraData);
        player.containerMenu = serverMenu;
        serverMenu.syncTo(clientMenu);
        Screen screen = MenuScreens.create(serverMenu.getType(), clientMenu, clientInventory, provider.m_5446_());
        minecraft.screen = screen;
    }
}
