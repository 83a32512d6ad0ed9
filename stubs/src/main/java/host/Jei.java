// Stand-in for JEI for Minecraft 1.20.1 (not served here): JEI's part in the host: it loads the @JeiPlugin class, lets it register its categories and recipes, and prints each category with each recipe's slots as setRecipe lays them out.
package host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;

/**
 * Runs a plugin's two registration steps in its constructor, categories before recipes, and keeps
 * both in insertion-ordered maps keyed by recipe-type id. print then appends to the given list
 * each category's title, background and icon, followed by the slots that its setRecipe lays out
 * for each recipe. Drawables here are only a text and a size, whereas JEI's drawables render a
 * texture or an ingredient.
 */
public class Jei implements IRecipeCategoryRegistration, IRecipeRegistration, IJeiHelpers, IGuiHelper {
    record Drawable(String what, int width, int height) implements IDrawable {
        @Override
        public int getWidth() { return width; }

        @Override
        public int getHeight() { return height; }

        @Override
        public String toString() { return what; }
    }

    /** One slot as a category's setRecipe lays it out. */
    public static class Slot implements IRecipeSlotBuilder {
        public final RecipeIngredientRole role;
        public final int x;
        public final int y;
        public final List<ItemStack> stacks = new ArrayList<>();

        Slot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> added) {
            stacks.addAll(added);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            stacks.add(stack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) { return addItemStacks(Arrays.asList(ingredient.m_43908_())); }

        @Override
        public String toString() { return role + " at " + x + "," + y + ": " + (stacks.isEmpty() ? "empty" : stacks.toString()); }
    }

    private final Map<ResourceLocation, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<ResourceLocation, List<Object>> recipes = new LinkedHashMap<>();

    public Jei(IModPlugin plugin) {
        plugin.registerCategories(this);
        plugin.registerRecipes(this);
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            ResourceLocation uid = category.getRecipeType().getUid();
            if (categories.put(uid, category) != null) throw new IllegalArgumentException("Duplicate recipe category " + uid);
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() { return this; }

    @Override
    public IGuiHelper getGuiHelper() { return this; }

    @Override
    public IDrawable createDrawable(ResourceLocation texture, int u, int v, int width, int height) {
        return new Drawable(texture + " from " + u + "," + v + " size " + width + "x" + height + GuiGraphics.missingMark(texture), width, height);
    }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        return new Drawable(String.valueOf(ingredient), 16, 16);
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        if (!categories.containsKey(recipeType.getUid())) throw new IllegalArgumentException("No recipe category for " + recipeType.getUid());
        recipes.computeIfAbsent(recipeType.getUid(), k -> new ArrayList<>()).addAll(added);
    }

    /** The slots a category lays out for one recipe. */
    @SuppressWarnings("unchecked")
    public static <T> List<Slot> layout(IRecipeCategory<T> category, Object recipe) {
        List<Slot> slots = new ArrayList<>();
        IRecipeLayoutBuilder builder = (role, x, y) -> {
            Slot slot = new Slot(role, x, y);
            slots.add(slot);
            return slot;
        };
        // setRecipe always sees an empty focus group here, whereas JEI passes in what the player
        // is looking up.
        IFocusGroup noFocus = () -> true;
        category.setRecipe(builder, (T) recipe, noFocus);
        return slots;
    }

    public Map<ResourceLocation, IRecipeCategory<?>> getCategories() { return categories; }

    public List<Object> getRecipes(ResourceLocation uid) { return recipes.getOrDefault(uid, List.of()); }

    public void print(List<String> out) {
        for (IRecipeCategory<?> category : categories.values()) {
            ResourceLocation uid = category.getRecipeType().getUid();
            List<Object> list = getRecipes(uid);
            out.add("category " + uid + " \"" + category.getTitle().getString() + "\"" + (list.isEmpty() ? " hidden: it has no recipes" : ""));
            out.add("  background " + category.getBackground() + ", icon " + category.getIcon());
            for (Object recipe : list) {
                out.add("  recipe " + (recipe instanceof Recipe<?> r ? r.m_6423_() : "\"" + recipe + "\""));
                for (Slot slot : layout(category, recipe)) out.add("    " + slot);
            }
        }
    }
}
