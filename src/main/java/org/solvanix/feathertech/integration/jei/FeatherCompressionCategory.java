/*
 * Tells JEI how to draw a feather compression recipe: one counted input slot and one output slot
 * over a region of the press's GUI texture, with the press block as the icon. setRecipe reads only
 * the recipe's first ingredient and its count.
 */
package org.solvanix.feathertech.integration.jei;

import java.util.Arrays;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.solvanix.feathertech.common.recipe.FeatherCompressionRecipe;
import org.solvanix.feathertech.core.init.BlockInit;

public class FeatherCompressionCategory implements IRecipeCategory<FeatherCompressionRecipe> {

    /**
     * The plugin fills this JEI type with the recipes found through
     * RecipeTypeInit.FEATHER_COMPRESSION.
     */
    public static final RecipeType<FeatherCompressionRecipe> TYPE = new RecipeType<>(
            new ResourceLocation("feathertech", "feather_compression"), FeatherCompressionRecipe.class
    );

    private final IDrawable background;
    private final IDrawable icon;

    public FeatherCompressionCategory(IGuiHelper helper) {
        // The background is the 100 by 50 region at (40, 15), and the slots below are placed
        // relative to its corner.
        this.background = helper.createDrawable(
                new ResourceLocation("feathertech", "textures/gui/feather_compression_press_gui.png"),
                40, 15, 100, 50
        );
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(BlockInit.FEATHER_COMPRESSION_PRESS.get()));
    }

    @Override
    public RecipeType<FeatherCompressionRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("block.feathertech.feather_compression_press");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, FeatherCompressionRecipe recipe, IFocusGroup focuses) {
        // Only element 0 of m_7527_() is read, so any further ingredients are not shown, and a
        // recipe whose list is empty would fail at this get call.
        var inputStacks = Arrays.stream(recipe.m_7527_().get(0).m_43908_())
                .map(itemStack -> {
                    var stack = itemStack.m_41777_();
                    stack.m_41764_(recipe.getInputCount());
                    return stack;
                }).toList();
        // The input sits at (16, 2) and the output 60 pixels to the right at (76, 20), and both
        // fit inside the 100-pixel width.
        builder.addSlot(RecipeIngredientRole.INPUT, 16, 2).addItemStacks(inputStacks);
        builder.addSlot(RecipeIngredientRole.OUTPUT, 76, 20).addItemStack(recipe.m_8043_(null));
    }
}
