// Stand-in for Forge 47 (not served here): a player wakes up, posted before the sleeping position is cleared.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerWakeUpEvent extends Event {
    private final Player player;

    public PlayerWakeUpEvent(Player player) { this.player = player; }

    public Player getEntity() { return player; }
}
