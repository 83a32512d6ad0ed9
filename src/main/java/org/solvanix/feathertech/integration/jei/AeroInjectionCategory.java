/*
 * Tells JEI how to draw an aero injection recipe: a fixed background cut from a GUI texture, an
 * icon of the injector block, two input slots and one output slot. JEI calls setRecipe once per
 * recipe. It turns each of the recipe's two ingredients into a list of stacks, one per element of
 * the ingredient's m_43908_ array, each passed through m_41777_ and m_41764_ with that
 * ingredient's count. Whichever stack JEI shows in a slot, the count shown is the same.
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

import org.solvanix.feathertech.common.recipe.AeroInjectionRecipe;
import org.solvanix.feathertech.core.init.BlockInit;

public class AeroInjectionCategory implements IRecipeCategory<AeroInjectionRecipe> {

    /**
     * The plugin files the recipes it reads through RecipeTypeInit.AERO_INJECTION under this JEI
     * type.
     */
    public static final RecipeType<AeroInjectionRecipe> TYPE = new RecipeType<>(
            new ResourceLocation("feathertech", "aero_injection"), AeroInjectionRecipe.class
    );

    private final IDrawable background;
    private final IDrawable icon;

    public AeroInjectionCategory(IGuiHelper helper) {
        // The background is the 110 by 55 pixel region whose top-left corner is at (30, 15) in the
        // texture, and the slot positions in setRecipe are measured from that corner.
        this.background = helper.createDrawable(
                new ResourceLocation("feathertech", "textures/gui/electrostatic_spinner_gui.png"),
                30, 15, 110, 55
        );
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(BlockInit.AERO_INJECTOR.get()));
    }

    @Override
    public RecipeType<AeroInjectionRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("block.feathertech.aero_injector");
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
    public void setRecipe(IRecipeLayoutBuilder builder, AeroInjectionRecipe recipe, IFocusGroup focuses) {
        // The first input slot gets one stack per element of the m_43908_ array, each set through
        // m_41764_ to getInputCount1, so an empty array leaves the slot with no stacks.
        var input1Stacks = Arrays.stream(recipe.getInput1().m_43908_())
                .map(itemStack -> {
                    var stack = itemStack.m_41777_();
                    stack.m_41764_(recipe.getInputCount1());
                    return stack;
                }).toList();
        builder.addSlot(RecipeIngredientRole.INPUT, 26, 2).addItemStacks(input1Stacks);
        var input2Stacks = Arrays.stream(recipe.getInput2().m_43908_())
                .map(itemStack -> {
                    var stack = itemStack.m_41777_();
                    stack.m_41764_(recipe.getInputCount2());
                    return stack;
                }).toList();
        // The second input sits at the same x, 36 pixels below the first, and the output at y 20
        // lies between the two rows.
        builder.addSlot(RecipeIngredientRole.INPUT, 26, 38).addItemStacks(input2Stacks);
        builder.addSlot(RecipeIngredientRole.OUTPUT, 86, 20).addItemStack(recipe.m_8043_(null));
    }
}
