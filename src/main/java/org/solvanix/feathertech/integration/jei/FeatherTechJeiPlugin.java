/*
 * Entry point that JEI finds through the annotation. JEI calls registerCategories first, and it
 * builds the five categories with one shared GUI helper. registerRecipes then reads the client
 * level's recipe manager and files each kind of recipe under the JEI type of the matching
 * category. A recipe list filed under a type whose category was not added would have nowhere to be
 * shown.
 */
package org.solvanix.feathertech.integration.jei;

import java.util.List;
import java.util.Objects;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import org.solvanix.feathertech.core.init.RecipeTypeInit;

@JeiPlugin
public class FeatherTechJeiPlugin implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        // A new location is built on each call, but it is equal by value each time, so JEI always
        // sees the same plugin id.
        return new ResourceLocation("feathertech", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // The categories' constructors use this helper right away to cut their backgrounds and
        // build their icons.
        var helper = registration.getJeiHelpers().getGuiHelper();
        registration.addRecipeCategories(
                new FeatherCompressionCategory(helper),
                new ElectrostaticSpinningCategory(helper),
                new AeroInjectionCategory(helper),
                new AeroMatterSynthesizerCategory(helper),
                new ZeroGravityProcessingCategory(helper)
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // requireNonNull throws NullPointerException right here if f_91073_ is null when JEI calls
        // this method, rather than failing later in m_7465_.
        var recipeManager = Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7465_();
        // Each JEI TYPE is paired with the recipe type of the same recipe class.
        registration.addRecipes(FeatherCompressionCategory.TYPE,
                recipeManager.m_44013_(RecipeTypeInit.FEATHER_COMPRESSION.get()));
        registration.addRecipes(ElectrostaticSpinningCategory.TYPE,
                recipeManager.m_44013_(RecipeTypeInit.ELECTROSTATIC_SPINNING.get()));
        registration.addRecipes(AeroInjectionCategory.TYPE,
                recipeManager.m_44013_(RecipeTypeInit.AERO_INJECTION.get()));
        registration.addRecipes(ZeroGravityProcessingCategory.TYPE,
                recipeManager.m_44013_(RecipeTypeInit.ZERO_GRAVITY_PROCESSING.get()));
        // The synthesizer has no recipe type; its one entry only makes JEI show the category,
        // whose layout ignores the value.
        registration.addRecipes(AeroMatterSynthesizerCategory.TYPE, List.of("aero_matter"));
    }
}
