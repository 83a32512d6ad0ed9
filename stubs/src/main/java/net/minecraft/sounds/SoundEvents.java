// Stand-in for Minecraft 1.20.1 (not served here): the sound the mod plays, named by its field.
package net.minecraft.sounds;

public class SoundEvents {
    /** the press's manual-press sound */
    public static final SoundEvent f_11669_ = new SoundEvent("f_11669_");
}
