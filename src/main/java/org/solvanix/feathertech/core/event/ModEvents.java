/*
 * Reacts to two Forge player events through static handlers. Waking up at a position holding a
 * FEATHER_BED grants three timed effects. Each player tick with f_46443_ false decides whether the
 * flight flags on m_150110_() stay set: it scans the inventory for a FlightRingItem, then checks
 * the chest slot for an AeroElectricPackItem that still has energy. While f_35935_ is set, that
 * tick draws energy from the pack. A flag change is pushed with m_6885_ only when a value actually
 * changes.
 */
package org.solvanix.feathertech.core.event;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.solvanix.feathertech.common.item.AeroElectricPackItem;
import org.solvanix.feathertech.common.item.FlightRingItem;
import org.solvanix.feathertech.core.init.BlockInit;

@Mod.EventBusSubscriber(modid = "feathertech")
public class ModEvents {

    @SubscribeEvent
    public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
        Player player = event.getEntity();
        Level level = player.m_9236_();
        // The effects are applied only when m_5776_ returns false.
        if (level.m_5776_()) return;

        // m_21257_ yields an Optional position; when it is empty, the second lambda does nothing
        // and no effect is given.
        player.m_21257_().ifPresentOrElse(pos -> {
            BlockState state = level.m_8055_(pos);
            if (state.m_60713_(BlockInit.FEATHER_BED.get())) {
                // A MobEffectInstance takes a duration in ticks and an amplifier; here the first
                // two last 12000 ticks, the third 400, all at amplifier 0.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 12000, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 12000, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 400, 0));
            }
        }, () -> {
        });
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The event fires in both phases, so filtering on Phase.END runs this body once per tick
        // for each player.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            Player player = event.player;

            // 创造模式和旁观者模式不受飞行装备系统限制
            if (player.m_7500_() || player.m_5833_()) return;

            boolean hasFlightItem = false;

            // 检查背包（飞翔环不消耗能量）
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack stack = player.m_150109_().m_8020_(i);
                // The scan stops at the first ring, so extra rings change nothing.
                if (stack.m_41720_() instanceof FlightRingItem) {
                    hasFlightItem = true;
                    break;
                }
            }

            // 检查胸甲格（气动电力背包）
            ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
            // hasEnergy is checked before consumption, so the tick that drains the pack still
            // counts. The next tick finds no energy and, without a ring, clears the flags.
            if (chest.m_41720_() instanceof AeroElectricPackItem pack && pack.hasEnergy(chest)) {
                hasFlightItem = true;
                // 飞行时消耗能量
                if (player.m_150110_().f_35935_) {
                    // Energy is drawn even when a ring was already found, because this check
                    // always runs. At 50 per tick, 20 ticks with f_35935_ set cost 1000.
                    pack.consumeEnergy(chest, 50);
                }
            }

            // 获得飞行权限
            if (hasFlightItem) {
                // Checking the current value first means m_6885_ runs only on a change, not every
                // tick.
                if (!player.m_150110_().f_35936_) {
                    player.m_150110_().f_35936_ = true;
                    player.m_6885_();
                }
            } else {
                // 失去飞行权限
                if (player.m_150110_().f_35936_) {
                    player.m_150110_().f_35936_ = false;
                    // Both flags are cleared together, so losing the item also ends f_35935_, not
                    // just f_35936_.
                    player.m_150110_().f_35935_ = false;
                    player.m_6885_();
                }
            }
        }
    }
}
