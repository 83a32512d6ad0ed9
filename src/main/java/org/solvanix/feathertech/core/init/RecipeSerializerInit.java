/*
 * Registers the serializers for the four machine recipe classes in one deferred registry. Each
 * supplier returns the class's shared Serializer.INSTANCE instead of building a new object, so the
 * registry holds that same object. A recipe JSON picks its serializer by the id
 * feathertech:<path>, for example feathertech:feather_compression.
 */
package org.solvanix.feathertech.core.init;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.solvanix.feathertech.common.recipe.AeroInjectionRecipe;
import org.solvanix.feathertech.common.recipe.ElectrostaticSpinningRecipe;
import org.solvanix.feathertech.common.recipe.FeatherCompressionRecipe;
import org.solvanix.feathertech.common.recipe.ZeroGravityProcessingRecipe;

public class RecipeSerializerInit {
    /**
     * Forge fires this register only after it is added to the mod event bus. Serializer.INSTANCE
     * is read inside each supplier, so it is first touched at registration.
     */
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "feathertech");

    public static final RegistryObject<RecipeSerializer<FeatherCompressionRecipe>> FEATHER_COMPRESSION_SERIALIZER = SERIALIZERS.register("feather_compression", () -> FeatherCompressionRecipe.Serializer.INSTANCE);

    public static final RegistryObject<RecipeSerializer<ElectrostaticSpinningRecipe>> ELECTROSTATIC_SPINNING_SERIALIZER = SERIALIZERS.register("electrostatic_spinning", () -> ElectrostaticSpinningRecipe.Serializer.INSTANCE);

    public static final RegistryObject<RecipeSerializer<AeroInjectionRecipe>> AERO_INJECTION_SERIALIZER = SERIALIZERS.register("aero_injection", () -> AeroInjectionRecipe.Serializer.INSTANCE);

    /**
     * Adding a recipe class follows the same pattern: it needs a static Serializer.INSTANCE and a
     * line here with a unique path.
     */
    public static final RegistryObject<RecipeSerializer<ZeroGravityProcessingRecipe>> ZERO_GRAVITY_PROCESSING_SERIALIZER = SERIALIZERS.register("zero_gravity_processing", () -> ZeroGravityProcessingRecipe.Serializer.INSTANCE);
}
