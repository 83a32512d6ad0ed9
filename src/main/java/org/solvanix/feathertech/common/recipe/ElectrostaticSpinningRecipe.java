/*
 * Holds an electrostatic spinning recipe as a fixed output, two ingredients with minimum counts,
 * and processing time and energy values read only through getters. The nested Serializer creates
 * instances from JSON data or a network buffer and writes them to a buffer. The match test
 * compares container slots 0 and 1 against the two ingredients in either arrangement. Type and
 * Serializer each expose one static INSTANCE shared by all recipes of this class.
 */
package org.solvanix.feathertech.common.recipe;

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
 * 静电抽丝配方
 * 输入：任意，输出：任意，可配置处理时间和能量消耗
 */
public class ElectrostaticSpinningRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    private final Ingredient input1;
    /**
     * Minimum required in the slot matched to input1; the check is >=, so surplus items do not
     * block a match.
     */
    private final int inputCount1;
    private final Ingredient input2;
    private final int inputCount2;
    private final int processTime;
    private final int energyReq;

    public ElectrostaticSpinningRecipe(ResourceLocation id, ItemStack output, Ingredient input1, int inputCount1, Ingredient input2, int inputCount2, int processTime, int energyReq) {
        this.id = id;
        this.output = output;
        this.input1 = input1;
        this.inputCount1 = inputCount1;
        this.input2 = input2;
        this.inputCount2 = inputCount2;
        this.processTime = processTime;
        this.energyReq = energyReq;
    }

    public Ingredient getInput1() {
        return input1;
    }

    public int getInputCount1() {
        return inputCount1;
    }

    public Ingredient getInput2() {
        return input2;
    }

    public int getInputCount2() {
        return inputCount2;
    }

    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // A true pLevel.m_5776_() ends the check with false before any slot is read.
        if (pLevel.m_5776_()) return false;
        ItemStack slot0 = pContainer.m_8020_(0);
        ItemStack slot1 = pContainer.m_8020_(1);
        // 支持顺序和交换顺序
        boolean matchNormal = input1.test(slot0) && slot0.m_41613_() >= inputCount1 &&
                input2.test(slot1) && slot1.m_41613_() >= inputCount2;
        // Tried alongside the direct arrangement; example: input1 A at 1, input2 B at 4, slot0 B
        // with m_41613_() of 4 and slot1 A with 1 gives false above but true here. Each slot must
        // reach the count of the ingredient it is paired with.
        boolean matchReverse = input1.test(slot1) && slot1.m_41613_() >= inputCount1 &&
                input2.test(slot0) && slot0.m_41613_() >= inputCount2;
        return matchNormal || matchReverse;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // A fresh list per call, input1 first and input2 second, with no counts attached.
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        list.add(input1);
        list.add(input2);
        return list;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer, RegistryAccess pRegistryAccess) {
        // Returns output.m_41777_() and never reads pContainer, so every match yields the same
        // result.
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Always true: the recipe fits any dimensions since it reads two fixed slots.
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

    public static class Type implements RecipeType<ElectrostaticSpinningRecipe> {
        private Type() {}
        /**
         * Sole instance, guaranteed by the private constructor, and returned by m_6671_ of every
         * recipe.
         */
        public static final Type INSTANCE = new Type();
        public static final String ID = "electrostatic_spinning";
    }

    public static class Serializer implements RecipeSerializer<ElectrostaticSpinningRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        /**
         * Uses namespace feathertech with the same path as Type.ID.
         */
        public static final ResourceLocation ID = new ResourceLocation("feathertech", "electrostatic_spinning");

        @Override
        public ElectrostaticSpinningRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            // output, input1 and input2 come from members of those names via m_13930_;
            // inputCount1, inputCount2, processTime and energyReq use m_13824_ with 1, 1, 100 and
            // 5 as third arguments, lower time and energy values than the aero injection
            // serializer passes.
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));
            Ingredient input1 = Ingredient.m_43917_(GsonHelper.m_13930_(pSerializedRecipe, "input1"));
            int inputCount1 = GsonHelper.m_13824_(pSerializedRecipe, "inputCount1", 1);
            Ingredient input2 = Ingredient.m_43917_(GsonHelper.m_13930_(pSerializedRecipe, "input2"));
            int inputCount2 = GsonHelper.m_13824_(pSerializedRecipe, "inputCount2", 1);
            int processTime = GsonHelper.m_13824_(pSerializedRecipe, "processTime", 100);
            int energyReq = GsonHelper.m_13824_(pSerializedRecipe, "energyReq", 5);
            return new ElectrostaticSpinningRecipe(pRecipeId, output, input1, inputCount1, input2, inputCount2, processTime, energyReq);
        }

        @Override
        public @Nullable ElectrostaticSpinningRecipe m_8005_(ResourceLocation pRecipeId, FriendlyByteBuf pBuffer) {
            // Mirrors m_6178_ field for field: ingredient and count twice, then output,
            // processTime and energyReq; both methods must keep the same order or every later
            // value is misread.
            Ingredient input1 = Ingredient.m_43940_(pBuffer);
            int inputCount1 = pBuffer.readInt();
            Ingredient input2 = Ingredient.m_43940_(pBuffer);
            int inputCount2 = pBuffer.readInt();
            ItemStack output = pBuffer.m_130267_();
            int processTime = pBuffer.readInt();
            int energyReq = pBuffer.readInt();
            return new ElectrostaticSpinningRecipe(pRecipeId, output, input1, inputCount1, input2, inputCount2, processTime, energyReq);
        }

        @Override
        public void m_6178_(FriendlyByteBuf pBuffer, ElectrostaticSpinningRecipe pRecipe) {
            pRecipe.input1.m_43923_(pBuffer);
            pBuffer.writeInt(pRecipe.inputCount1);
            pRecipe.input2.m_43923_(pBuffer);
            pBuffer.writeInt(pRecipe.inputCount2);
            pBuffer.writeItemStack(pRecipe.output, false);
            pBuffer.writeInt(pRecipe.processTime);
            pBuffer.writeInt(pRecipe.energyReq);
        }
    }
}
