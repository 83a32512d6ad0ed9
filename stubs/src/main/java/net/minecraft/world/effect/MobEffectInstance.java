// Stand-in for Minecraft 1.20.1 (not served here): an effect with its duration and amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() { return effect; }

    public int getDuration() { return duration; }

    public int getAmplifier() { return amplifier; }

    /**
     * The game's version shows description id and duration in another format.
     */
    @Override
    public String toString() { return effect + " " + duration + " ticks, amplifier " + amplifier; }
}
