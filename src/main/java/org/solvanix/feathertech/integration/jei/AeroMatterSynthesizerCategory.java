/*
 * Shows the aero matter synthesizer in JEI as one fixed entry rather than as recipes read from
 * data. The category is keyed by String and ignores the value it is given. It always lays out an
 * empty input slot next to an output of the AERO_MATTER item, over the 90 by 30 region at (50, 30)
 * of the synthesizer's GUI texture.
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

import org.solvanix.feathertech.core.init.BlockInit;
import org.solvanix.feathertech.core.init.ItemInit;

public class AeroMatterSynthesizerCategory implements IRecipeCategory<String> {
    public static final ResourceLocation UID = new ResourceLocation("feathertech", "aero_matter_synthesizer");
    /**
     * Using String as the recipe class lets the plugin register a plain string entry, since this
     * machine has no recipe type in RecipeTypeInit.
     */
    public static final RecipeType<String> TYPE = new RecipeType<>(UID, String.class);

    private final IDrawable background;
    private final IDrawable icon;

    public AeroMatterSynthesizerCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(
                new ResourceLocation("feathertech", "textures/gui/aero_matter_synthesizer_gui.png"),
                50, 30, 90, 30
        );
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(BlockInit.AERO_MATTER_SYNTHESIZER.get()));
    }

    @Override
    public RecipeType<String> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("block.feathertech.aero_matter_synthesizer");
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
    public void setRecipe(IRecipeLayoutBuilder builder, String recipe, IFocusGroup focuses) {
        // No ingredients are added to this input slot, so it shows empty, and the output stack is
        // built again on every call.
        builder.addSlot(RecipeIngredientRole.INPUT, 6, 4);
        builder.addSlot(RecipeIngredientRole.OUTPUT, 66, 5).addItemStack(new ItemStack(ItemInit.AERO_MATTER.get()));
    }
}
