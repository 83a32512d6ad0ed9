/*
 * Checks that the mod's recipes survive the server-to-client network copy and that its JEI plugin
 * lays out its categories. describe turns a recipe into one string: its id, ingredients, result,
 * and its per-type counts, time and energy. Equal strings therefore mean equal fields. The first
 * test compares what both levels of a GameHost hold. The third builds recipes with hand-picked
 * values and passes them through GameHost.sendToClient, which needs only the registries from
 * loadMod.
 */
package org.solvanix.feathertech.recipe;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.google.gson.JsonParser;

import host.GameHost;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.solvanix.feathertech.common.recipe.AeroInjectionRecipe;
import org.solvanix.feathertech.common.recipe.ElectrostaticSpinningRecipe;
import org.solvanix.feathertech.common.recipe.FeatherCompressionRecipe;
import org.solvanix.feathertech.common.recipe.ZeroGravityProcessingRecipe;
import org.solvanix.feathertech.core.init.RecipeTypeInit;

class RecipeSyncJeiTest {
    @Test
    void eachRecipeTypeReachesTheClientUnchanged() {
        GameHost host = new GameHost();
        // An empty error list means every recipe JSON on the class path parsed.
        assertEquals(List.of(), host.errors);
        for (RecipeType<?> type : List.of(RecipeTypeInit.FEATHER_COMPRESSION.get(), RecipeTypeInit.ELECTROSTATIC_SPINNING.get(),
                RecipeTypeInit.AERO_INJECTION.get(), RecipeTypeInit.ZERO_GRAVITY_PROCESSING.get())) {
            // The raw casts let a wildcard recipe type go to the recipe manager and its results
            // come back as Recipe.
            List<String> server = host.level.m_7465_().m_44013_((RecipeType) type).stream().map(r -> describe((Recipe<?>) r)).toList();
            List<String> client = host.clientLevel.m_7465_().m_44013_((RecipeType) type).stream().map(r -> describe((Recipe<?>) r)).toList();
            // Exactly one recipe of each type must load on the server before the client copy is
            // compared.
            assertEquals(1, server.size(), type.toString());
            assertEquals(server, client);
        }
    }

    @Test
    void jeiShowsAllFiveCategoriesWithCountedInputs() {
        String jei = new GameHost().run("jei");
        assertFalse(jei.contains("hidden"), jei);
        // The host prints "failed: " when a command throws, so any exception inside the JEI plugin
        // fails here.
        assertFalse(jei.contains("failed"), jei);
        // Each expected line only has to appear somewhere in the output. The synthesizer's title
        // ends with a newline, so nothing may follow it on its line.
        for (String line : List.of(
                "category feathertech:feather_compression ", "INPUT at 16,2: [4 minecraft:feather]",
                "category feathertech:electrostatic_spinning ", "INPUT at 26,2: [2 feathertech:compressed_feather_plate]", "INPUT at 26,38: [1 minecraft:redstone]",
                "category feathertech:aero_injection ", "OUTPUT at 86,20: [1 feathertech:floating_alloy]",
                "category feathertech:aero_matter_synthesizer \"Aero Matter Synthesizer\"\n", "INPUT at 6,4: empty", "OUTPUT at 66,5: [1 feathertech:aero_matter]",
                "category feathertech:zero_gravity_processing ", "INPUT at 23,23: [1 feathertech:static_coil]", "INPUT at 41,23: empty", "OUTPUT at 99,23: [1 feathertech:anti_gravity_motor]")) {
            assertTrue(jei.contains(line), line + " not in\n" + jei);
        }
    }

    /** Distinct values in every field, so a field swapped or skipped between m_6178_ and m_8005_ shows. */
    @Test
    void serializersKeepEveryFieldOverTheNetwork() {
        GameHost.loadMod();
        ResourceLocation id = new ResourceLocation("feathertech", "t");
        // Only slots 0, 4 and 8 of the nine-slot grid get ingredients, so a shifted or dropped
        // entry changes the description.
        NonNullList<Ingredient> grid = NonNullList.m_122780_(9, Ingredient.f_43901_);
        grid.set(0, ing("minecraft:feather"));
        grid.set(4, ing("feathertech:static_coil"));
        grid.set(8, ing("minecraft:redstone"));
        for (Recipe<?> recipe : List.<Recipe<?>>of(
                new FeatherCompressionRecipe(id, stack("feathertech:compressed_feather_plate", 3), ing("minecraft:feather"), 5, 77, 9),
                new ElectrostaticSpinningRecipe(id, stack("feathertech:conductive_fiber", 2), ing("minecraft:redstone"), 3, ing("minecraft:feather"), 7, 41, 13),
                new AeroInjectionRecipe(id, stack("feathertech:floating_alloy", 4), ing("minecraft:iron_ingot"), 6, ing("feathertech:aero_matter"), 2, 150, 4321),
                new ZeroGravityProcessingRecipe(id, stack("feathertech:anti_gravity_motor", 2), grid, 321, 654))) {
            assertEquals(describe(recipe), describe(GameHost.sendToClient(recipe)));
        }
    }

    private static Ingredient ing(String item) {
        return Ingredient.m_43917_(JsonParser.parseString("{\"item\":\"" + item + "\"}"));
    }

    private static ItemStack stack(String item, int count) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(item)), count);
    }

    private static String describe(Recipe<?> r) {
        String s = r.m_6423_() + " " + r.m_7527_() + " -> " + r.m_8043_(null);
        if (r instanceof FeatherCompressionRecipe c) return s + " x" + c.getInputCount() + " t" + c.getProcessTime() + " e" + c.getEnergyReq();
        if (r instanceof ElectrostaticSpinningRecipe c) return s + " x" + c.getInputCount1() + "," + c.getInputCount2() + " t" + c.getProcessTime() + " e" + c.getEnergyReq();
        if (r instanceof AeroInjectionRecipe c) return s + " x" + c.getInputCount1() + "," + c.getInputCount2() + " t" + c.getProcessTime() + " e" + c.getEnergyReq();
        // Any recipe that is not one of the first three types is cast to the zero-gravity type, so
        // another recipe class would throw ClassCastException here.
        ZeroGravityProcessingRecipe c = (ZeroGravityProcessingRecipe) r;
        return s + " t" + c.getProcessTime() + " e" + c.getEnergyReq();
    }
}
