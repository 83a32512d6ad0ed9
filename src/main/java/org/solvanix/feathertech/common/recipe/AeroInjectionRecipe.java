/*
 * Describes a two-input processing recipe: an output stack, two ingredients each paired with a
 * required count, and a process time and energy figure that only the getters expose. The nested
 * Serializer builds instances from JSON or from a network buffer, and writes them back to a buffer
 * in a fixed field order. The match test reads container slots 0 and 1 and accepts the two inputs
 * in either order. Every instance returns the same shared Type and Serializer objects.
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
 * 空气注入配方
 * 支持两个输入的类型、数量和加工条件（时间、能量）
 */
public class AeroInjectionRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    private final Ingredient input1;
    /**
     * Compared with >= against m_41613_() of whichever slot input1 is paired with, so a slot
     * holding more than this still matches.
     */
    private final int inputCount1;
    private final Ingredient input2;
    private final int inputCount2;
    private final int processTime;
    private final int energyReq;

    /**
     * Stores each argument as given, with no range or null checks on ingredients, counts, times or
     * energy.
     */
    public AeroInjectionRecipe(ResourceLocation id, ItemStack output, Ingredient input1, int inputCount1, Ingredient input2, int inputCount2, int processTime, int energyReq) {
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
        // While pLevel.m_5776_() is true no container ever matches, whatever the slots hold.
        if (pLevel.m_5776_()) return false;
        ItemStack slot0 = pContainer.m_8020_(0);
        ItemStack slot1 = pContainer.m_8020_(1);
        // 支持顺序和交换顺序
        boolean matchNormal = input1.test(slot0) && slot0.m_41613_() >= inputCount1 &&
                input2.test(slot1) && slot1.m_41613_() >= inputCount2;
        // Swapped order: with input1 needing A at 2 and input2 needing B at 1, slot0 holding B
        // with m_41613_() of 3 and slot1 holding A at 2 fails the normal test but passes this one.
        // If both ingredients accept the same item, either order can pass.
        boolean matchReverse = input1.test(slot1) && slot1.m_41613_() >= inputCount1 &&
                input2.test(slot0) && slot0.m_41613_() >= inputCount2;
        return matchNormal || matchReverse;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // Builds a new list on each call with input1 then input2; the counts are not carried in
        // it.
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        list.add(input1);
        list.add(input2);
        return list;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer, RegistryAccess pRegistryAccess) {
        // Gives back output.m_41777_() rather than the stored field and ignores the container, so
        // the result depends only on the recipe.
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Accepts every width and height because matching reads fixed slots, not a grid.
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

    public static class Type implements RecipeType<AeroInjectionRecipe> {
        private Type() {}
        /**
         * The private constructor leaves this as the only instance, which m_6671_ returns for
         * every recipe.
         */
        public static final Type INSTANCE = new Type();
        public static final String ID = "aero_injection";
    }

    public static class Serializer implements RecipeSerializer<AeroInjectionRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        /**
         * Namespace feathertech with the same path that Type.ID holds as a plain string.
         */
        public static final ResourceLocation ID = new ResourceLocation("feathertech", "aero_injection");

        @Override
        public AeroInjectionRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            // output, input1 and input2 are taken from members of those names via m_13930_; the
            // two counts, processTime and energyReq go through m_13824_ with 1, 1, 200 and 1000 as
            // third arguments.
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));
            Ingredient input1 = Ingredient.m_43917_(GsonHelper.m_13930_(pSerializedRecipe, "input1"));
            int inputCount1 = GsonHelper.m_13824_(pSerializedRecipe, "inputCount1", 1);
            Ingredient input2 = Ingredient.m_43917_(GsonHelper.m_13930_(pSerializedRecipe, "input2"));
            int inputCount2 = GsonHelper.m_13824_(pSerializedRecipe, "inputCount2", 1);
            int processTime = GsonHelper.m_13824_(pSerializedRecipe, "processTime", 200);
            int energyReq = GsonHelper.m_13824_(pSerializedRecipe, "energyReq", 1000);
            return new AeroInjectionRecipe(pRecipeId, output, input1, inputCount1, input2, inputCount2, processTime, energyReq);
        }

        @Override
        public @Nullable AeroInjectionRecipe m_8005_(ResourceLocation pRecipeId, FriendlyByteBuf pBuffer) {
            // Fields are read in the exact order m_6178_ writes them, output fifth; changing the
            // order on one side only makes every later read take the wrong bytes.
            Ingredient input1 = Ingredient.m_43940_(pBuffer);
            int inputCount1 = pBuffer.readInt();
            Ingredient input2 = Ingredient.m_43940_(pBuffer);
            int inputCount2 = pBuffer.readInt();
            ItemStack output = pBuffer.m_130267_();
            int processTime = pBuffer.readInt();
            int energyReq = pBuffer.readInt();
            return new AeroInjectionRecipe(pRecipeId, output, input1, inputCount1, input2, inputCount2, processTime, energyReq);
        }

        @Override
        public void m_6178_(FriendlyByteBuf pBuffer, AeroInjectionRecipe pRecipe) {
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
