// Stand-in for Minecraft 1.20.1 (not served here): the hand a player uses.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
