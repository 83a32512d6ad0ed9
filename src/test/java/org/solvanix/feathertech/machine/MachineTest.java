/*
 * Runs the mod's machines through GameHost text commands (placing, putting items, charging,
 * ticking, breaking, reloading) and checks the text that show prints. Each test starts from its
 * own host. Energy arrives through the energy capability or from a generator beside the machine.
 * The worked numbers fix the rates: the generator makes 10 a tick and sends 100 to each neighbour,
 * and while working the press, spinner and processor spend 2, 5 and 50 a tick.
 */
package org.solvanix.feathertech.machine;

import static org.junit.jupiter.api.Assertions.*;

import host.GameHost;
import net.minecraft.core.BlockPos;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import org.junit.jupiter.api.Test;

class MachineTest {
    /**
     * By default JUnit builds a fresh instance for each test, so every test gets its own host and
     * world.
     */
    final GameHost h = new GameHost();

    String run(String... commands) {
        StringBuilder out = new StringBuilder();
        // A newline follows each output, so one string can be searched for the text of any
        // command.
        for (String c : commands) out.append(h.run(c)).append('\n');
        return out.toString();
    }

    void assertShows(String pos, String... parts) {
        String out = h.run("show " + pos);
        // The message is built only on failure and shows the whole output.
        for (String p : parts) assertTrue(out.contains(p), () -> p + " not in\n" + out);
    }

    void charge(int x, int amount) { charge(h, x, amount); }

    /** Fills the block at x 0 0 with amount, over as many calls as its receive limit needs. */
    static void charge(GameHost h, int x, int amount) {
        h.level.m_7702_(new BlockPos(x, 0, 0)).getCapability(ForgeCapabilities.ENERGY).ifPresent(e -> {
            // The loop stops when nothing is left or a call accepts nothing, so a full or refusing
            // store ends it.
            for (int left = amount, got; left > 0 && (got = e.receiveEnergy(left, false)) > 0; ) left -= got;
        });
    }

    @Test
    void generatorFillsToCapacityAndFeedsEachNeighbour() {
        // 999 ticks at 10 a tick give 9990.
        run("place feathertech:static_generator 0 0 0", "tick 999");
        assertShows("0 0 0", "energy 9990 / 10000");
        // The first of these ticks reaches the 10000 cap, and the last one sends 100 to each new
        // neighbour.
        run("tick 5", "place feathertech:zero_gravity_processor 1 0 0", "place feathertech:electrostatic_spinner -1 0 0", "tick");
        assertShows("1 0 0", "energy 100 / 2000000");
        assertShows("-1 0 0", "energy 100 / 20000");
        run("tick");
        // Tick one ended at 10000 - 200 = 9800, and tick two adds 10 and sends 200, reaching 9610.
        // So generation comes before sending.
        assertShows("0 0 0", "energy 9610 / 10000");
        assertTrue(h.run("reload 0 0 0").contains("energy 9610 / 10000"));
    }

    @Test
    void cableLinksRelinksAndCarriesEnergyToAPress() {
        run("place feathertech:static_generator 0 0 0", "place feathertech:feather_compression_press 2 0 0",
                "place feathertech:energy_cable 1 1 0", "place feathertech:example_block 1 0 1");
        // The cable connects to the generator, the press and the cable above, but not to the plain
        // block to the south.
        assertTrue(run("place feathertech:energy_cable 1 0 0").contains("[north=false,east=true,south=false,west=true,up=true,down=false]"));
        // The shape is a core box plus one arm for each connected side: up, east and west.
        assertShows("1 0 0", "shape [[5 5 5 to 11 11 11], [6 11 6 to 10 16 10], [11 6 6 to 16 10 10], [0 6 6 to 5 10 10]]");
        assertShows("1 1 0", "down=true");
        // With the press gone and an injector below, the east connection drops and the down
        // connection joins.
        run("break 2 0 0", "place feathertech:aero_injector 1 -1 0");
        assertShows("1 0 0", "[north=false,east=false,south=false,west=true,up=true,down=true]");

        run("place feathertech:static_generator 0 0 5", "place feathertech:energy_cable 1 0 5", "place feathertech:energy_cable 2 0 5",
                "place feathertech:energy_cable 3 0 5", "place feathertech:feather_compression_press 4 0 5", "tick 100");
        // Of the 1000 the generator makes in 100 ticks at 10 a tick, 970 has reached the press
        // through the three cables.
        assertShows("4 0 5", "energy 970 / 10000");
    }

    @Test
    void pressCraftsByEnergyOrByHand() {
        run("place feathertech:feather_compression_press 0 0 0", "put 0 0 0 0 minecraft:feather 5", "use 0 0 0 sneak");
        assertTrue(run("use 0 0 0 sneak").contains("sound f_11669_ at 0 0 0 (blocks, volume 0.5, pitch 1.5)"));
        // Each sneaking use adds 10 progress, so nine uses so far give 90.
        for (int i = 0; i < 7; i++) run("use 0 0 0 sneak");
        // A tick without energy leaves progress at 90.
        run("tick");
        assertShows("0 0 0", "energy 0 /", "progress:90", "slot 1: empty");
        // The tenth use reaches 100, so four feathers become one plate and progress restarts.
        run("use 0 0 0 sneak");
        assertShows("0 0 0", "slot 0: 1 minecraft:feather", "slot 1: 1 feathertech:compressed_feather_plate", "progress:0");

        // 210 is the 200 that 100 ticks cost at 2 a tick, plus 10 left over.
        charge(0, 210);
        run("put 0 0 0 0 minecraft:feather 3", "tick 99");
        assertShows("0 0 0", "progress:99", "slot 1: 1 ");
        run("tick");
        assertShows("0 0 0", "slot 0: empty", "slot 1: 2 feathertech:compressed_feather_plate", "progress:0", "energy 10 /");

        run("put 0 0 0 0 minecraft:feather 4", "tick 5");
        // Taking one feather leaves three, fewer than a plate needs.
        h.level.m_7702_(new BlockPos(0, 0, 0)).getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(i -> i.extractItem(0, 1, false));
        run("tick");
        // Progress drops to 0 and the three feathers stay.
        assertShows("0 0 0", "slot 0: 3 minecraft:feather", "progress:0");
    }

    @Test
    void spinnerAndInjectorTakeEitherOrderAndResetWhenBlocked() {
        // The two spinners hold the same items in swapped slots.
        run("place feathertech:electrostatic_spinner 0 0 0", "put 0 0 0 0 feathertech:compressed_feather_plate 5", "put 0 0 0 1 minecraft:redstone 3",
                "place feathertech:electrostatic_spinner 2 0 0", "put 2 0 0 0 minecraft:redstone 3", "put 2 0 0 1 feathertech:compressed_feather_plate 5",
                "place feathertech:aero_injector 4 0 0", "put 4 0 0 0 feathertech:aero_matter 2", "put 4 0 0 1 minecraft:iron_ingot 2");
        for (int x = 0; x <= 4; x += 2) charge(x, x < 4 ? 1000 : 12500);
        run("tick 200");
        // Both slot orders give the same result: four plates, two redstone and 1000 energy became
        // two fibers.
        assertShows("0 0 0", "slot 0: 1 feathertech:compressed_feather_plate", "slot 1: 1 minecraft:redstone", "slot 2: 2 feathertech:conductive_fiber");
        assertShows("2 0 0", "slot 0: 1 minecraft:redstone", "slot 1: 1 feathertech:compressed_feather_plate", "slot 2: 2 feathertech:conductive_fiber");
        // One alloy cost 12500 - 2500 = 10000.
        assertShows("4 0 0", "slot 0: 1 feathertech:aero_matter", "slot 1: 1 minecraft:iron_ingot", "slot 2: 1 feathertech:floating_alloy", "energy 2500 /");
        assertShows("0 0 0", "energy 0 /");
        run("tick 50", "put 4 0 0 2 feathertech:floating_alloy 63", "tick");
        // A full stack of 64 blocks the output, so progress drops to 0 and the aero matter is
        // kept.
        assertShows("4 0 0", "slot 0: 1 feathertech:aero_matter", "slot 2: 64 feathertech:floating_alloy", "progress:0");
    }

    @Test
    void synthesizerRunsFasterAndCheaperOnItemsItUsesUp() {
        run("place feathertech:aero_matter_synthesizer 0 0 0", "place feathertech:aero_matter_synthesizer 2 0 0", "put 2 0 0 0 minecraft:dirt 50");
        charge(0, 100);
        charge(2, 125000);
        run("tick 2500");
        // With dirt, the synthesizer reached 5000 in 2500 ticks, averaging 2 progress and 50
        // energy a tick, and used up all 50 dirt.
        assertShows("2 0 0", "slot 0: empty", "progress:5000", "energy 0 /");
        // 100 energy without items did not move progress at all.
        assertShows("0 0 0", "progress:0");
        charge(0, 1000000);
        run("tick 5000");
        charge(0, 1000000);
        run("tick 5000");
        // Without items, 2,000,000 energy over 10000 ticks made one aero matter and left nothing.
        assertShows("0 0 0", "slot 1: 1 feathertech:aero_matter", "progress:0", "energy 0 /");
        assertShows("2 0 0", "slot 1: empty", "progress:5000");

        // One tick without input leaves progress odd; items put in after that are still used up.
        run("place feathertech:aero_matter_synthesizer 4 0 0");
        charge(4, 10200);
        run("tick", "put 4 0 0 0 minecraft:dirt 2", "tick 100");
        // 201 is the 1 from the empty tick plus 200 over the next 100 ticks.
        assertShows("4 0 0", "slot 0: empty", "progress:201");
        // Another item in the output slot stops the machine before it spends anything.
        run("place feathertech:aero_matter_synthesizer 6 0 0", "put 6 0 0 0 minecraft:dirt 5", "put 6 0 0 1 minecraft:stone 1");
        charge(6, 5000);
        run("tick 100");
        // The dirt, the progress and all 5000 energy are untouched.
        assertShows("6 0 0", "slot 0: 5 minecraft:dirt", "progress:0", "energy 5000 /");
    }

    /**
     * A 3x3 layout for slots 0 to 8; slots 3 and 5 stay empty.
     */
    static final String[] GRID = {"floating_alloy", "conductive_fiber", "floating_alloy", null, "static_coil", null, "floating_alloy", "aero_crystal", "floating_alloy"};

    void putGrid(int x, int count) {
        for (int i = 0; i < 9; i++) if (GRID[i] != null) run("put " + x + " 0 0 " + i + " feathertech:" + GRID[i] + " " + count);
    }

    @Test
    void zeroGravityProcessorNeedsTheExactGrid() {
        // The second processor gets dirt in slot 3, one of the cells the grid leaves empty.
        run("place feathertech:zero_gravity_processor 0 0 0", "place feathertech:zero_gravity_processor 2 0 0", "put 2 0 0 3 minecraft:dirt 1");
        putGrid(0, 2);
        putGrid(2, 2);
        charge(0, 10000);
        run("tick 199");
        assertShows("0 0 0", "slot 9: empty");
        // At tick 200 the motor appears in slot 9, one of each input is used, and the 10000 energy
        // is spent at 50 a tick.
        run("tick");
        assertShows("0 0 0", "slot 0: 1 feathertech:floating_alloy", "slot 7: 1 feathertech:aero_crystal", "slot 9: 1 feathertech:anti_gravity_motor", "energy 0 /");
        // With nothing beside it to draw on, it makes no energy of its own.
        run("tick 10");
        assertShows("0 0 0", "energy 0 /", "progress:0");
        // The stray dirt keeps the second processor from starting.
        assertShows("2 0 0", "slot 0: 2 feathertech:floating_alloy", "slot 9: empty", "progress:0");
    }

    @Test
    void breakingAMachineDropsItsItems() {
        String[] machines = {"feather_compression_press", "electrostatic_spinner", "aero_injector", "aero_matter_synthesizer", "zero_gravity_processor"};
        for (int x = 0; x < machines.length; x++) {
            String out = run("place feathertech:" + machines[x] + " " + x + " 0 0", "put " + x + " 0 0 0 minecraft:dirt 3", "put " + x + " 0 0 1 minecraft:stone 2");
            // The handle is taken before the break so it can be checked afterwards.
            var energy = h.level.m_7702_(new BlockPos(x, 0, 0)).getCapability(ForgeCapabilities.ENERGY);
            out += run("break " + x + " 0 0");
            assertTrue(out.contains("dropped 3 minecraft:dirt at " + x + " 0 0") && out.contains("dropped 2 minecraft:stone at " + x + " 0 0"), out);
            // Neighbours holding its handlers see them go with the block.
            assertFalse(energy.isPresent(), machines[x]);
        }
    }

    @Test
    void reloadKeepsItemsProgressAndEnergy() {
        run("place feathertech:feather_compression_press 0 0 0", "put 0 0 0 0 minecraft:feather 4", "place feathertech:electrostatic_spinner 2 0 0",
                "put 2 0 0 0 feathertech:compressed_feather_plate 2", "put 2 0 0 1 minecraft:redstone 1", "place feathertech:zero_gravity_processor 4 0 0");
        putGrid(4, 1);
        for (int x = 0; x <= 4; x += 2) charge(x, 5000);
        run("tick 7");
        for (int x = 0; x <= 4; x += 2) {
            String before = h.run("show " + x + " 0 0");
            // Over 7 ticks at 2, 5 and 50 a tick, 5000 - 14 = 4986, 5000 - 35 = 4965 and 5000 -
            // 350 = 4650. The item list must be present too.
            assertTrue(before.contains("energy " + new int[] {4986, 4965, 4650}[x / 2] + " /") && before.contains("progress:7") && before.contains("Items:[{"), before);
            // The reload output must end with exactly what show printed before.
            assertTrue(h.run("reload " + x + " 0 0").endsWith(before), before);
        }
    }
}
