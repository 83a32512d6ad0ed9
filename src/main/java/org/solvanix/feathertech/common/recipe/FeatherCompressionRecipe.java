/*
 * Models a single-input compression recipe: one ingredient with a minimum count checked in
 * container slot 0, a fixed output, and process time and energy values exposed by getters. The
 * nested Serializer builds instances from JSON or a network buffer and writes them back. Every
 * instance returns the shared Type and Serializer singletons. Unlike the two-input recipes,
 * matching reads no slot other than slot 0.
 */
package org.solvanix.feathertech.common.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * 羽毛压缩配方
 * 单一输入，输出：任意，可配置处理时间和能量消耗
 */
public class FeatherCompressionRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    private final Ingredient input;
    /**
     * Lower bound checked with >= against slot 0's m_41613_(), so larger stacks still match.
     */
    private final int inputCount;
    private final int processTime;
    private final int energyReq;

    public FeatherCompressionRecipe(ResourceLocation id, ItemStack output, Ingredient input, int inputCount, int processTime, int energyReq) {
        this.id = id;
        this.output = output;
        this.input = input;
        this.inputCount = inputCount;
        this.processTime = processTime;
        this.energyReq = energyReq;
    }

    public int getInputCount() {
        return inputCount;
    }

    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // No match at all while pLevel.m_5776_() is true.
        if (pLevel.m_5776_()) return false;
        ItemStack slot0 = pContainer.m_8020_(0);
        // Only slot 0 is tested; whatever sits in other container slots has no effect on the
        // result.
        return input.test(slot0) && slot0.m_41613_() >= inputCount;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // A new single-element list holding the one input; inputCount is not part of it.
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        list.add(input);
        return list;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer, RegistryAccess pRegistryAccess) {
        // Returns output.m_41777_() without reading the container.
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess pRegistryAccess) {
        return output.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    public int getProcessTime() {
        return processTime;
    }

    public int getEnergyReq() {
        return energyReq;
    }

    public static class Type implements RecipeType<FeatherCompressionRecipe> {
        private Type() {}
        public static final Type INSTANCE = new Type();
        public static final String ID = "feather_compression";
    }

    public static class Serializer implements RecipeSerializer<FeatherCompressionRecipe> {
        /**
         * Returned by m_7707_ of every recipe; the private-constructor Type beside it works the
         * same way.
         */
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID = new ResourceLocation("feathertech", "feather_compression");

        @Override
        public FeatherCompressionRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));
            // The input comes from an array named ingredients, not a single object: only element 0
            // is used, further elements are ignored, and an empty array makes get(0) throw.
            JsonArray ingredients = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            Ingredient input = Ingredient.m_43917_(ingredients.get(0));
            // inputCount, processTime and energyReq get 1, 100 and 2 as third arguments to
            // m_13824_.
            int inputCount = GsonHelper.m_13824_(pSerializedRecipe, "inputCount", 1);
            int processTime = GsonHelper.m_13824_(pSerializedRecipe, "processTime", 100);
            int energyReq = GsonHelper.m_13824_(pSerializedRecipe, "energyReq", 2);
            return new FeatherCompressionRecipe(pRecipeId, output, input, inputCount, processTime, energyReq);
        }

        @Override
        public @Nullable FeatherCompressionRecipe m_8005_(ResourceLocation pRecipeId, FriendlyByteBuf pBuffer) {
            // The buffer order here, input then output then inputCount, differs from the JSON
            // order and must match m_6178_ exactly, or every later read is shifted.
            Ingredient input = Ingredient.m_43940_(pBuffer);
            ItemStack output = pBuffer.m_130267_();
            int inputCount = pBuffer.readInt();
            int processTime = pBuffer.readInt();
            int energyReq = pBuffer.readInt();
            return new FeatherCompressionRecipe(pRecipeId, output, input, inputCount, processTime, energyReq);
        }

        @Override
        public void m_6178_(FriendlyByteBuf pBuffer, FeatherCompressionRecipe pRecipe) {
            pRecipe.input.m_43923_(pBuffer);
            pBuffer.writeItemStack(pRecipe.output, false);
            pBuffer.writeInt(pRecipe.inputCount);
            pBuffer.writeInt(pRecipe.processTime);
            pBuffer.writeInt(pRecipe.energyReq);
        }
    }
}
