/*
 * Tells JEI how to draw a zero gravity processing recipe: a 3 by 3 grid of input slots and one
 * output slot over a region of the processor's GUI texture, with the processor block as the icon.
 * setRecipe maps the recipe's ingredient list onto the grid by index and adds the result.
 */
package org.solvanix.feathertech.integration.jei;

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

import org.solvanix.feathertech.common.recipe.ZeroGravityProcessingRecipe;
import org.solvanix.feathertech.core.init.BlockInit;

public class ZeroGravityProcessingCategory implements IRecipeCategory<ZeroGravityProcessingRecipe> {

    /**
     * The UID is also the id of TYPE, and its path matches the zero_gravity_processing entry in
     * RecipeTypeInit.
     */
    public static final ResourceLocation UID = new ResourceLocation("feathertech", "zero_gravity_processing");
    public static final RecipeType<ZeroGravityProcessingRecipe> TYPE = new RecipeType<>(
            UID, ZeroGravityProcessingRecipe.class
    );

    private final IDrawable background;
    private final IDrawable icon;

    public ZeroGravityProcessingCategory(IGuiHelper helper) {
        // The background is the 120 by 65 region at (25, 12), large enough for the grid, which
        // spans x 5 to 59, and the output at x 99.
        this.background = helper.createDrawable(
                new ResourceLocation("feathertech", "textures/gui/zero_gravity_processor_gui.png"),
                25, 12, 120, 65
        );
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(BlockInit.ZERO_GRAVITY_PROCESSOR.get()));
    }

    @Override
    public RecipeType<ZeroGravityProcessingRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("block.feathertech.zero_gravity_processor");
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
    public void setRecipe(IRecipeLayoutBuilder builder, ZeroGravityProcessingRecipe recipe, IFocusGroup focuses) {
        // 3x3 input grid, ingredients in row-major order
        for (var i = 0; i < 3; i++) {
            // Slots are 18 pixels apart starting at 5. For example, i = 1 and j = 2 reads
            // ingredient 5 and places it at (41, 23), so m_7527_() must hold at least 9 entries or
            // get fails at the first missing index.
            for (var j = 0; j < 3; j++) {
                builder.addSlot(RecipeIngredientRole.INPUT, 5 + j * 18, 5 + i * 18)
                        .addIngredients(recipe.m_7527_().get(j + i * 3));
            }
        }
        // The output's y of 23 matches the grid's middle row, so it lines up with the centre of
        // the grid.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 99, 23).addItemStack(recipe.m_8043_(null));
    }
}
