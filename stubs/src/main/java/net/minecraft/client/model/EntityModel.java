// Stand-in for Minecraft 1.20.1 (not served here): a model of an entity, with its pose flags.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    /** riding */
    public boolean f_102609_;
    /** young */
    public boolean f_102610_;
}
