// Stand-in for Minecraft 1.20.1 (not served here): an entity with effects, equipment and a sleeping position.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private BlockPos sleepingPos;

    protected LivingEntity(Level level) { super(level); }

    /** getSleepingPos() */
    public Optional<BlockPos> m_21257_() { return Optional.ofNullable(sleepingPos); }

    public void setSleepingPos(BlockPos pos) { this.sleepingPos = pos; }

    public void clearSleepingPos() { this.sleepingPos = null; }

    /** getItemBySlot(slot) */
    public abstract ItemStack m_6844_(EquipmentSlot slot);

    /** addEffect(effectInstance) */
    public boolean m_7292_(MobEffectInstance effect) {
        // This replaces any instance of the same effect, where the game keeps the stronger or
        // longer one and may refuse it.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }
}
