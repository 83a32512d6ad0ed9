/*
 * Tests recipe matching, output-slot rules, serializer defaults and cable energy sharing against a
 * GameHost world. recipeFor fills a nine-slot container and asks a level's recipe manager
 * directly. The other tests place blocks, insert items, charge them and tick through the host's
 * text commands, then read the `show` printout. Because h is an instance field and JUnit makes a
 * new test instance per method, every test starts from a fresh world.
 */
package org.solvanix.feathertech.machine;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.GameHost;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.solvanix.feathertech.common.recipe.*;
import org.solvanix.feathertech.core.init.ItemInit;

import static org.solvanix.feathertech.core.init.RecipeSerializerInit.*;

class RecipeRulesTest {
    final GameHost h = new GameHost();

    /** The recipe the level finds for slots given as "item count" (null: empty). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    String recipeFor(Level level, RecipeType type, String... slots) {
        SimpleContainer c = new SimpleContainer(9);
        // A null entry leaves its slot empty, so later entries keep their grid index for the 3x3
        // cases; "minecraft:feather 4" splits into the id and the count 4.
        for (int i = 0; i < slots.length; i++) if (slots[i] != null) {
            String[] s = slots[i].split(" ");
            c.m_6836_(i, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(s[0])), Integer.parseInt(s[1])));
        }
        Optional<Recipe<?>> found = level.m_7465_().m_44015_(type, c, level);
        // Only the id's path is returned, so a match reads "compressed_feather_plate" without its
        // namespace, and no match reads "none".
        return found.map(r -> r.m_6423_().getPath()).orElse("none");
    }

    String show(int x) { return h.run("show " + x + " 0 0"); }

    void charge(int x, int amount) { MachineTest.charge(h, x, amount); }

    @Test
    void recipesNeedMinimumCountsExactGridAndTheServer() {
        // The press needs at least 4 feathers, so 3 fails and 4 matches; asked through
        // clientLevel, even plate 2 and redstone 1 find nothing.
        RecipeType<?> press = FeatherCompressionRecipe.Type.INSTANCE, spin = ElectrostaticSpinningRecipe.Type.INSTANCE, grid = ZeroGravityProcessingRecipe.Type.INSTANCE;
        assertEquals("none", recipeFor(h.level, press, "minecraft:feather 3"));
        assertEquals("compressed_feather_plate", recipeFor(h.level, press, "minecraft:feather 4"));
        assertEquals("none", recipeFor(h.level, spin, "minecraft:redstone 9", "feathertech:compressed_feather_plate 1"));
        assertEquals("none", recipeFor(h.clientLevel, spin, "feathertech:compressed_feather_plate 2", "minecraft:redstone 1"));
        String a = "feathertech:floating_alloy 1", f = "feathertech:conductive_fiber 1", c = "feathertech:static_coil 1", k = "feathertech:aero_crystal 1";
        // The grid rows are a f a / empty c empty / a k a. Swapping f and k fails, so slots are
        // matched by position, and leaving k out fails as well.
        assertEquals("anti_gravity_motor", recipeFor(h.level, grid, a, f, a, null, c, null, a, k, a));
        assertEquals("none", recipeFor(h.level, grid, a, k, a, null, c, null, a, f, a));
        assertEquals("none", recipeFor(h.level, grid, a, f, a, null, c, null, a, null, a));
    }

    @Test
    void outputFitsOnlyIfEmptyOrSameItemAndTagWithRoom() {
        // Three presses at x 0, 1 and 2 each get 4 feathers in slot 0 and 200 energy, so only
        // their output slots differ.
        for (int x = 0; x < 3; x++) {
            h.run("place feathertech:feather_compression_press " + x + " 0 0");
            h.run("put " + x + " 0 0 0 minecraft:feather 4");
            charge(x, 200);
        }
        // Press 0 has room for exactly one plate, press 1's output holds a different item, and
        // press 2's holds a plate with an NBT tag. The tag goes in through the item handler
        // because the put command cannot carry one.
        h.run("put 0 0 0 1 feathertech:compressed_feather_plate 63");
        h.run("put 1 0 0 1 minecraft:dirt 1");
        ItemStack tagged = new ItemStack(ItemInit.COMPRESSED_FEATHER_PLATE.get());
        tagged.m_41784_().m_128405_("x", 1);
        h.level.m_7702_(new BlockPos(2, 0, 0)).getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(i -> i.insertItem(1, tagged, false));
        h.run("tick 100");
        // Only press 0 crafts: its feathers are used and the output reaches 64, while presses 1
        // and 2 keep their 4 feathers.
        assertTrue(show(0).contains("slot 0: empty\n  slot 1: 64 feathertech:compressed_feather_plate"), show(0));
        assertTrue(show(1).contains("slot 0: 4 minecraft:feather") && show(2).contains("slot 0: 4 minecraft:feather"));
        // With press 0's output now full at 64, a refill must not start processing, so progress
        // stays 0.
        h.run("put 0 0 0 0 minecraft:feather 4");
        h.run("tick");
        assertTrue(show(0).contains("progress:0"), show(0));
    }

    @Test
    void serializersDefaultLeftOutKeys() {
        // Gson parses strings leniently, which accepts single quotes. All four serializers read
        // this same object, each taking only the keys it knows, and every count, time and energy
        // key is left out so the defaults show.
        JsonObject json = JsonParser.parseString("{'output':{'item':'minecraft:stone'},'input1':{'item':'minecraft:dirt'},"
                + "'input2':{'item':'minecraft:stone'},'ingredients':[{'item':'minecraft:dirt'},{}]}").getAsJsonObject();
        ResourceLocation id = new ResourceLocation("feathertech:t");
        FeatherCompressionRecipe p = FEATHER_COMPRESSION_SERIALIZER.get().m_6729_(id, json);
        assertEquals(List.of(1, 100, 2), List.of(p.getInputCount(), p.getProcessTime(), p.getEnergyReq()));
        ElectrostaticSpinningRecipe s = ELECTROSTATIC_SPINNING_SERIALIZER.get().m_6729_(id, json);
        assertEquals(List.of(1, 1, 100, 5), List.of(s.getInputCount1(), s.getInputCount2(), s.getProcessTime(), s.getEnergyReq()));
        AeroInjectionRecipe i = AERO_INJECTION_SERIALIZER.get().m_6729_(id, json);
        assertEquals(List.of(1, 1, 200, 1000), List.of(i.getInputCount1(), i.getInputCount2(), i.getProcessTime(), i.getEnergyReq()));
        ZeroGravityProcessingRecipe z = ZERO_GRAVITY_PROCESSING_SERIALIZER.get().m_6729_(id, json);
        // Although the JSON lists two ingredients, the zero-gravity recipe reports 9 entries,
        // matching its full grid.
        assertEquals(List.of(9, 200, 10000), List.of(z.m_7527_().size(), z.getProcessTime(), z.getEnergyReq()));
    }

    @Test
    void cablesEvenOutAndFeedNoGenerator() {
        // The generator sits at x 0 and the cables at x 1 and 2, and only cable 1 is charged.
        // After one tick both cables must show the same amount and the generator must keep 0, so
        // cables never push energy into it.
        h.run("place feathertech:static_generator 0 0 0");
        h.run("place feathertech:energy_cable 1 0 0");
        h.run("place feathertech:energy_cable 2 0 0");
        charge(1, 100);
        h.run("tick");
        assertTrue(show(0).contains("energy 0 /") && show(1).contains("energy 55 /") && show(2).contains("energy 55 /"), show(1));
    }
}
