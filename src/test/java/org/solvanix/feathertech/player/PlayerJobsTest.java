/*
 * Checks the mod's per-player behaviour through GameHost: flight from the ring and from a charged
 * chest pack, the effects of waking from the feather bed, and the pack's energy limits. expect
 * runs its commands in order and then compares only the start of `show player`, so lines after the
 * expected prefix do not matter.
 */
package org.solvanix.feathertech.player;

import static org.junit.jupiter.api.Assertions.*;

import host.GameHost;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import org.junit.jupiter.api.Test;
import org.solvanix.feathertech.core.init.ItemInit;

class PlayerJobsTest {
    final GameHost h = new GameHost();

    /** Runs the commands, then checks how `show player` begins. */
    private void expect(String shown, String... commands) {
        for (String c : commands) h.run(c);
        String out = h.run("show player");
        assertTrue(out.startsWith(shown), out);
    }

    @Test
    void flightRingAnywhereInTheInventoryLetsThePlayerFly() {
        h.player.m_150109_().m_6836_(40, new ItemStack(ItemInit.FLIGHT_RING.get())); // offhand, the last slot scanned
        expect("may fly true, flying true", "tick", "fly on", "tick 3");
        // After four ticks the count is 1, so abilities are sent only when they change, not on
        // every tick.
        assertEquals(1, h.player.abilityUpdates);
        h.player.m_150109_().m_6836_(40, ItemStack.f_41583_);
        expect("may fly false, flying false", "tick");
        assertEquals(2, h.player.abilityUpdates);
    }

    @Test
    void chargedPackLetsThePlayerFlyAndLoses50PerFlyingTick() {
        String pack = "\n  chest: 1 feathertech:aero_electric_pack {Energy:";
        // "wear 19" puts entry 19 of the mod's creative tab, a full pack, in the chest slot. Three
        // flying ticks then drain 150, going from 1000000 to 999850.
        expect("may fly true, flying false" + pack + "1000000}", "wear 19", "tick 2");
        expect("may fly true, flying true" + pack + "999850}, energy 999850 / 1000000, bar 13/13 colour #FFFF3333", "fly on", "tick 3");
        // With 50 left, one flying tick drains the pack to 0 while flight holds. The next tick at
        // 0 takes away both the permission and the flight.
        h.player.m_6844_(EquipmentSlot.CHEST).m_41784_().m_128405_("Energy", 50);
        expect("may fly true, flying true" + pack + "0}", "tick");
        expect("may fly false, flying false" + pack + "0}, energy 0 / 1000000, bar 0/13", "tick");
    }

    @Test
    void wakingInAFeatherBedGivesHasteSpeedAndRegeneration() {
        h.run("place feathertech:static_generator 0 0 0");
        h.player.setSleepingPos(new BlockPos(0, 0, 0));
        // The sleeping position is a generator, not a bed, so waking gives nothing. The second
        // wake has no position left at all.
        assertEquals("woke up; effects gained: 0", h.run("wake"));
        assertEquals("woke up; effects gained: 0", h.run("wake")); // no sleeping position left
        h.run("place feathertech:feather_bed 2 0 0");
        h.run("sleep 2 0 0");
        assertEquals("""
                woke up; effects gained: 3
                  effect haste 12000 ticks, amplifier 0
                  effect speed 12000 ticks, amplifier 0
                  effect regeneration 400 ticks, amplifier 0""", h.run("wake"));
    }

    @Test
    void packReceivesAndExtractsWithinItsLimitsIntoItsTag() {
        ItemStack pack = new ItemStack(ItemInit.AERO_ELECTRIC_PACK.get());
        IEnergyStorage e = pack.getCapability(ForgeCapabilities.ENERGY).resolve().orElseThrow();
        // A receive is capped at 10000 per call, and a simulated one must not change the stack.
        assertEquals(10000, e.receiveEnergy(50000, true));
        assertFalse(pack.m_41782_());
        assertEquals(10000, e.receiveEnergy(50000, false));
        // An extract is capped at 1000, leaving 10000 - 1000 = 9000 in the "Energy" tag.
        assertEquals(1000, e.extractEnergy(5000, false));
        assertEquals(9000, pack.m_41783_().m_128451_("Energy"));
        pack.m_41783_().m_128405_("Energy", 995000);
        // 995000 plus an offer of 50000 takes only the 5000 of room left, up to the 1000000
        // capacity.
        assertEquals(5000, e.receiveEnergy(50000, false));
        assertEquals(1000000, e.getEnergyStored());
        pack.m_41783_().m_128405_("Energy", 300);
        // Extraction never goes below 0: it takes the 300 there, then 0.
        assertEquals(300, e.extractEnergy(1000, false));
        assertEquals(0, e.extractEnergy(1000, false));
        pack.m_41783_().m_128405_("Energy", 500000);
        assertEquals(7, pack.m_41720_().m_142158_(pack)); // 6.5 rounds up
    }

    @Test
    void packGivesFlightOnlyWornAndCharged() {
        // A pack that is only held in the inventory gives no flight, and neither does wearing tab
        // entry 18.
        expect("may fly false", "give 19", "tick");
        expect("may fly false", "wear 18", "tick");
    }

    @Test
    void creativeAndSpectatorPlayersAreLeftAlone() {
        // Creative and spectator players keep flight that was set by hand. Once both flags are
        // off, the next tick clears it.
        h.player.m_150110_().f_35936_ = h.player.m_150110_().f_35935_ = true;
        h.player.creative = true;
        expect("may fly true, flying true\n  chest: 1 feathertech:aero_electric_pack {Energy:1000000}", "wear 19", "tick 3");
        h.player.creative = false;
        h.player.spectator = true;
        expect("may fly true, flying true", "wear 18", "tick");
        h.player.spectator = false;
        expect("may fly false, flying false", "tick");
    }
}
