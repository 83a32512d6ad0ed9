// Stand-in for Minecraft 1.20.1 (not served here): the effects the mod gives.
package net.minecraft.world.effect;

public class MobEffects {
    /** MOVEMENT_SPEED */
    public static final MobEffect f_19596_ = new MobEffect("speed");
    /** DIG_SPEED (haste) */
    public static final MobEffect f_19598_ = new MobEffect("haste");
    /** REGENERATION */
    public static final MobEffect f_19605_ = new MobEffect("regeneration");
}
