// Stand-in for the JEI API for Minecraft 1.20.1 (not served here): where a plugin adds recipes to its categories.
package mezz.jei.api.registration;

import java.util.List;

import mezz.jei.api.recipe.RecipeType;

public interface IRecipeRegistration {
    <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes);
}
