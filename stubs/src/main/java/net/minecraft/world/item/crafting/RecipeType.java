// Stand-in for Minecraft 1.20.1 (not served here): a recipe type, known by identity.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
}
