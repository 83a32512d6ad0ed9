// Stand-in for the JEI API for Minecraft 1.20.1 (not served here): a kind of ingredient.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
