// Stand-in for Minecraft 1.20.1 (not served here): the server's player.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    /** The menu the player has open, null for none. */
    public net.minecraft.world.inventory.AbstractContainerMenu containerMenu;

    public ServerPlayer(Level level) { super(level); }
}
