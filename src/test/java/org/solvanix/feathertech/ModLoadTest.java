/*
 * Checks that loading the mod resolves every registry entry that the init classes and FeatherTech
 * expose, registers Config.SPEC as the COMMON config and fills the creative tab with the expected
 * items. Each test builds its own GameHost. The first test reads registry fields by reflection,
 * and the second compares the text that the host's tab command prints.
 */
package org.solvanix.feathertech;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import host.GameHost;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import org.solvanix.feathertech.core.init.*;

class ModLoadTest {
    @Test
    void everyEntryResolvesAndTheConfigIsRegistered() throws Exception {
        // The host is built only for what its construction does and is not kept; every field read
        // below happens after it.
        new GameHost();
        int entries = 0;
        for (Class<?> c : List.of(BlockInit.class, ItemInit.class, BlockEntityInit.class, MenuTypeInit.class,
                RecipeTypeInit.class, RecipeSerializerInit.class, FeatherTech.class))
            for (Field f : c.getFields())
                if (Modifier.isStatic(f.getModifiers()) && f.get(null) instanceof RegistryObject<?> entry) {
                    // The entry's id is the failure message, so a failure names the entry that did
                    // not resolve.
                    assertNotNull(entry.get(), entry.getId().toString());
                    entries++;
                }
        // The sum is 53 entries across the seven classes, so adding or removing an entry in any of
        // them changes it.
        assertEquals(10 + 20 + 8 + 6 + 4 + 4 + 1, entries);
        assertSame(Config.SPEC, ModLoadingContext.get().getConfigs().get(ModConfig.Type.COMMON));
    }

    @Test
    void creativeTabsGetTheModsItems() {
        // The text block drops its common eight-space indent, so the item lines keep two spaces.
        // The closing quotes sit on the last line, so there is no trailing newline. The pack is
        // listed twice, the second time with an Energy tag.
        assertEquals("""
        tab feathertech:example_tab "FeatherTech" (creativetab.feathertech.main), icon 1 feathertech:compressed_feather_plate, after [minecraft:combat]
          1: 1 feathertech:compressed_feather_plate
          2: 1 feathertech:conductive_fiber
          3: 1 feathertech:compressed_feather_block
          4: 1 feathertech:aero_crystal
          5: 1 feathertech:feather_bed
          6: 1 feathertech:energy_cable
          7: 1 feathertech:static_generator
          8: 1 feathertech:feather_compression_press
          9: 1 feathertech:electrostatic_spinner
          10: 1 feathertech:aero_injector
          11: 1 feathertech:floating_alloy
          12: 1 feathertech:aero_matter
          13: 1 feathertech:aero_matter_synthesizer
          14: 1 feathertech:static_coil
          15: 1 feathertech:anti_gravity_motor
          16: 1 feathertech:zero_gravity_processor
          17: 1 feathertech:flight_ring
          18: 1 feathertech:aero_electric_pack
          19: 1 feathertech:aero_electric_pack {Energy:1000000}
        the mod added to minecraft:building_blocks: [1 feathertech:example_block]
        the mod added to minecraft:combat: nothing""", new GameHost().run("tab"));
    }
}
