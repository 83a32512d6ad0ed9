/*
 * Checks each machine's menu and screen by reading the draw commands and tooltips that GameHost
 * prints. The MACHINES table has one row per machine. open places that machine in a fresh world,
 * fills its energy and runs `use`, which opens the screen and prints a first render. The last test
 * instead builds all six menus directly over one shared SimpleContainerData, to check the scaled
 * bar values and slot layouts without a screen.
 */
package org.solvanix.feathertech.menu;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.function.IntSupplier;
import java.util.stream.Collectors;

import host.GameHost;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.SlotItemHandler;
import org.junit.jupiter.api.Test;
import org.solvanix.feathertech.common.menu.*;

class MenuScreenTest {
    /**
     * BAR and ARROW are the tails of expected draw lines, and GUI is the head of a texture blit
     * line. The MACHINES table rows below use them in their expected draws.
     */
    static final String BAR = " colour #FFFF3333", ARROW = " from 176,14 size 13x16", GUI = "blit feathertech:textures/gui/";
    /**
     * block; capacity; energy put in; its bar on opening; commands run with the screen open; what it then draws (;);
     * energy hover box x1 y1 x2 y2; machine slots as handler-slot@x,y.
     */
    static final String[][] MACHINES = {
        {"static_generator", "10000", "4999", "fill 262,73 to 278,97" + BAR, "tick 500", "fill 262,48 to 278,97" + BAR, "262 47 278 97", ""},
        {"feather_compression_press", "10000", "7500", "fill 256,68 to 266,105" + BAR, put("minecraft:feather 4") + "tick 50",
            GUI + "feather_compression_press_gui.png at 191,71" + ARROW + ";item 4 minecraft:feather at 168,54", "256 53 266 105", "0@56,17 1@116,35"},
        {"electrostatic_spinner", "20000", "10300", "fill 256,79 to 266,105" + BAR, put("compressed_feather_plate 2", "minecraft:redstone") + "tick 50",
            GUI + "electrostatic_spinner_gui.png at 191,71" + ARROW + ";item 1 minecraft:redstone at 168,90", "256 53 266 105", "0@56,17 1@56,53 2@116,35"},
        {"aero_injector", "50000", "30000", "fill 256,74 to 266,105" + BAR, put("minecraft:iron_ingot", "aero_matter") + "tick 100",
            GUI + "aero_injector_gui.png at 191,71" + ARROW + ";item 1 feathertech:aero_matter at 168,90", "256 53 266 105", "0@56,17 1@56,53 2@116,35"},
        {"aero_matter_synthesizer", "1000000", "700000", "fill 256,69 to 266,105" + BAR, "tick 1000",
            GUI + "aero_matter_synthesizer_gui.png at 191,71 from 176,14 size 3x16", "256 53 266 105", "0@56,34 1@116,35"},
        {"zero_gravity_processor", "2000000", "1234567", "fill 256,73 to 266,105" + BAR, put("floating_alloy", "conductive_fiber",
            "floating_alloy", "-", "static_coil", "-", "floating_alloy", "aero_crystal", "floating_alloy") + "tick 100",
            GUI + "zero_gravity_processor_gui.png at 201,71" + ARROW + ";item 1 feathertech:static_coil at 160,72", "256 53 266 105",
            "0@30,17 1@48,17 2@66,17 3@30,35 4@48,35 5@66,35 6@30,53 7@48,53 8@66,53 9@124,35"},
    };
    /**
     * This field is reassigned by open for every table row, so each machine gets its own world and
     * screen.
     */
    GameHost h;

    /** `put` commands filling the machine's slots in order, "-" leaving one empty. */
    static String put(String... items) {
        String s = "";
        // For example, put("compressed_feather_plate 2", "minecraft:redstone") gives "put 0 0 0 0
        // feathertech:compressed_feather_plate 2;put 0 0 0 1 minecraft:redstone;". A count rides
        // along as the sixth word, and an id without a colon gets the feathertech namespace.
        for (int i = 0; i < items.length; i++) if (!items[i].equals("-")) s += "put 0 0 0 " + i + " " + (items[i].contains(":") ? "" : "feathertech:") + items[i] + ";";
        return s;
    }

    /** A fresh world with the machine at 0 0 0 holding its energy; returns what `use` printed. */
    private String open(String[] m) {
        h = new GameHost();
        h.run("place feathertech:" + m[0] + " 0 0 0");
        IEnergyStorage e = h.level.m_7702_(new BlockPos(0, 0, 0)).getCapability(ForgeCapabilities.ENERGY, null).resolve().orElseThrow();
        // receiveEnergy may take less than asked, so the loop offers the remainder again. It stops
        // once all of it is in, or when a call takes 0 (the storage is full), which avoids looping
        // forever.
        for (int n = Integer.parseInt(m[2]), r = 1; n > 0 && r > 0; n -= r) r = e.receiveEnergy(n, false);
        return h.run("use 0 0 0");
    }

    private static void draws(String out, String... lines) {
        // Each printed line is trimmed because render indents draws by two spaces, and containsAll
        // ignores order and any extra lines.
        assertTrue(out.lines().map(String::trim).toList().containsAll(List.of(lines)), out);
    }

    @Test
    void eachMachineOpensItsScreenWithBarsSizedFromItsSyncedData() {
        for (String[] m : MACHINES) {
            draws(open(m), m[3]);
            // String.split drops trailing empty strings, so the ';' that put leaves at the end
            // adds no empty command.
            for (String c : m[4].split(";")) h.run(c);
            draws(h.run("mouse 0 0"), m[5].split(";"));
        }
    }

    @Test
    void hoveringTheEnergyBarShowsStoredOverCapacity() {
        for (String[] m : MACHINES) {
            open(m);
            // m[6] holds x1 y1 x2 y2. Both corners must show the tooltip, and one pixel past each
            // edge must not, so the box is inclusive at both ends. For the generator, 262,47 and
            // 278,97 show it, while 261,47, 262,46, 279,97 and 278,98 do not.
            int[] b = Arrays.stream(m[6].split(" ")).mapToInt(Integer::parseInt).toArray();
            String tip = "tooltip \"" + m[2] + " / " + m[1] + " FE\"";
            for (int[] p : new int[][] {{b[0], b[1], 1}, {b[2], b[3], 1}, {b[0] - 1, b[1], 0}, {b[0], b[1] - 1, 0}, {b[2] + 1, b[3], 0}, {b[2], b[3] + 1, 0}})
                assertEquals(p[2] == 1, h.run("mouse " + p[0] + " " + p[1]).contains(tip), m[0] + " at " + p[0] + "," + p[1]);
        }
    }

    @Test
    void sneakingUseOnThePressPressesItAndOpensNothing() {
        h = new GameHost();
        h.run("place feathertech:feather_compression_press 0 0 0");
        h.run("put 0 0 0 0 minecraft:feather 4");
        // A sneaking use returns SUCCESS and plays a sound. No menu or screen opens, and progress
        // already reads 10 without any tick.
        assertEquals("used feathertech:feather_compression_press sneaking: SUCCESS\nsound f_11669_ at 0 0 0 (blocks, volume 0.5, pitch 1.5)", h.run("use 0 0 0 sneak"));
        assertNull(h.player.containerMenu);
        assertNull(Minecraft.m_91087_().screen);
        assertTrue(h.run("show 0 0 0").contains("progress:10,"));
    }

    @Test
    void aBrokenMachinesScreenCloses() {
        for (String[] m : MACHINES) {
            open(m);
            // With the machine intact, a tick prints only "ticked 1", so the open menu stays
            // valid. Once the block is broken, the next tick closes it.
            assertEquals("ticked 1", h.run("tick"), m[0]);
            h.run("break 0 0 0");
            assertTrue(h.run("tick").startsWith("screen closed: "), m[0]);
            assertNull(Minecraft.m_91087_().screen);
        }
    }

    @Test
    void menusScaleFromZeroToFullAndPlaceMachineSlotsBeforeThePlayers() {
        h = new GameHost();
        Inventory inv = h.player.m_150109_();
        // All six menus read this one four-value data object, so each set below changes every menu
        // at once.
        SimpleContainerData d = new SimpleContainerData(4);
        BlockEntity[] be = new BlockEntity[6];
        for (int i = 0; i < 6; i++) {
            h.run("place feathertech:" + MACHINES[i][0] + " " + 2 * i + " 0 0");
            be[i] = h.level.m_7702_(new BlockPos(2 * i, 0, 0));
        }
        var gen = new StaticGeneratorMenu(1, inv, be[0], d);
        var press = new FeatherCompressionPressMenu(1, inv, be[1], d);
        var spin = new ElectrostaticSpinnerMenu(1, inv, be[2], d);
        var inj = new AeroInjectorMenu(1, inv, be[3], d);
        var syn = new AeroMatterSynthesizerMenu(1, inv, be[4], d);
        var zgp = new ZeroGravityProcessorMenu(1, inv, be[5], d);
        IntSupplier[] scaled = {gen::getEnergyScaled, press::getScaledProgress, press::getScaledEnergy, spin::getScaledProgress, spin::getScaledEnergy,
            inj::getScaledProgress, inj::getScaledEnergy, syn::getScaledProgress, syn::getScaledEnergy, zgp::getScaledProgress, zgp::getScaledEnergy};
        d.m_8050_(0, 5);
        d.m_8050_(2, 5); // over maxima of 0
        // All eleven values must be 0, so a zero maximum yields 0 rather than a division by zero.
        assertArrayEquals(new int[11], Arrays.stream(scaled).mapToInt(IntSupplier::getAsInt).toArray());
        int[] full = {200, 200, 2000000, 2000000}; // at the largest capacity
        for (int i = 0; i < 4; i++) d.m_8050_(i, full[i]);
        // These are the full-bar sizes in pixels for each menu. The generator bar and the press
        // energy bar reach 50, every progress arrow reaches 24, and the other energy bars reach
        // 52.
        assertArrayEquals(new int[] {50, 24, 50, 24, 52, 24, 52, 24, 52, 24, 52}, Arrays.stream(scaled).mapToInt(IntSupplier::getAsInt).toArray());

        AbstractContainerMenu[] menus = {gen, press, spin, inj, syn, zgp};
        for (int i = 0; i < 6; i++) {
            List<Slot> slots = menus[i].slots;
            String machine = MACHINES[i][7];
            // An empty slot list, as for the generator, means the menu has no slots at all, not
            // even the player's 36.
            int n = machine.isEmpty() ? 0 : machine.split(" ").length;
            assertEquals(n == 0 ? 0 : n + 36, slots.size(), machine);
            // A machine slot that is not a SlotItemHandler gets a "?" prefix, so it fails the
            // comparison with the table.
            assertEquals(machine, slots.subList(0, n).stream().map(s -> (s instanceof SlotItemHandler ? "" : "?") + s.getContainerSlot() + "@" + s.x + "," + s.y).collect(Collectors.joining(" ")));
            for (int k = 0; k < slots.size() - n; k++) {
                Slot s = slots.get(n + k);
                // The first 27 player slots are inventory indices 9 to 35 in rows at y 84, 102 and
                // 120, and the last 9 are the hotbar, 0 to 8, at y 142. x is 8 + 18 * (k % 9); for
                // example, k = 28 is hotbar slot 1 at 26,142.
                assertEquals(List.of(inv, k < 27 ? k + 9 : k - 27, 8 + k % 9 * 18, k < 27 ? 84 + k / 9 * 18 : 142),
                        List.of(s.container, s.getContainerSlot(), s.x, s.y), machine + " player slot " + k);
            }
        }
    }
}
