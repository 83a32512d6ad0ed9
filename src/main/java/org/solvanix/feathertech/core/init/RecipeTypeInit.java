/*
 * Registers four recipe types under the feathertech namespace through one Forge deferred register.
 * Each entry's supplier returns the Type.INSTANCE singleton of its recipe class. The JEI plugin
 * later calls get() on these holders to fetch every recipe of each kind from the recipe manager.
 */
package org.solvanix.feathertech.core.init;

import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.solvanix.feathertech.common.recipe.AeroInjectionRecipe;
import org.solvanix.feathertech.common.recipe.ElectrostaticSpinningRecipe;
import org.solvanix.feathertech.common.recipe.FeatherCompressionRecipe;
import org.solvanix.feathertech.common.recipe.ZeroGravityProcessingRecipe;

public class RecipeTypeInit {

    /**
     * Entries exist only once this register has fired during Forge registration, and calling get()
     * on the holders below before then fails.
     */
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "feathertech");

    /**
     * The path feather_compression equals the path of FeatherCompressionCategory.TYPE, but that
     * JEI type is a separate object, and the plugin pairs the two by hand.
     */
    public static final RegistryObject<RecipeType<FeatherCompressionRecipe>> FEATHER_COMPRESSION = RECIPE_TYPES.register("feather_compression",
            () -> FeatherCompressionRecipe.Type.INSTANCE);
    public static final RegistryObject<RecipeType<ElectrostaticSpinningRecipe>> ELECTROSTATIC_SPINNING = RECIPE_TYPES.register("electrostatic_spinning",
            () -> ElectrostaticSpinningRecipe.Type.INSTANCE);
    public static final RegistryObject<RecipeType<AeroInjectionRecipe>> AERO_INJECTION = RECIPE_TYPES.register("aero_injection",
            () -> AeroInjectionRecipe.Type.INSTANCE);
    public static final RegistryObject<RecipeType<ZeroGravityProcessingRecipe>> ZERO_GRAVITY_PROCESSING = RECIPE_TYPES.register("zero_gravity_processing",
            () -> ZeroGravityProcessingRecipe.Type.INSTANCE);

}
