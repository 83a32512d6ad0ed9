// Stand-in for Minecraft 1.20.1 (not served here): the loaded recipes, by type, in load order.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<RecipeType<?>, List<Recipe<?>>> byType = new LinkedHashMap<>();

    public void add(Recipe<?> recipe) {
        // Recipes are listed per type, so two with one id both stay; the game keys each type's
        // recipes by id.
        byType.computeIfAbsent(recipe.m_6671_(), t -> new ArrayList<>()).add(recipe);
    }

    /** getRecipeFor(type, container, level): the first recipe of that type that matches */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (Recipe<?> recipe : byType.getOrDefault(type, List.of())) {
            if (((T) recipe).m_5818_(container, level)) return Optional.of((T) recipe);
        }
        return Optional.empty();
    }

    /** getAllRecipesFor(type) */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        return (List<T>) List.copyOf(byType.getOrDefault(type, List.of()));
    }

    public List<Recipe<?>> getRecipes() {
        List<Recipe<?>> all = new ArrayList<>();
        byType.values().forEach(all::addAll);
        return all;
    }
}
