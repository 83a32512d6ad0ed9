// Stand-in for Minecraft 1.20.1 (not served here): the client: its level, player, open screen, user and model layers.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** level: the client's level */
    public ClientLevel f_91073_;
    public Player player;
    public Screen screen;
    private final User user = new User("Dev");
    private final EntityModelSet entityModels = new EntityModelSet();

    /** getInstance() */
    public static Minecraft m_91087_() { return INSTANCE; }

    /** getUser() */
    public User m_91094_() { return user; }

    /** getEntityModels() */
    public EntityModelSet m_167973_() { return entityModels; }
}
