/*
 * Defines a slot-exact 3x3 recipe: nine ingredients in a list indexed 0 to 8, each tied to the
 * container slot of the same index, plus an output and process time and energy values. The match
 * test walks all nine slots. It requires a matching item where the recipe names one and an empty
 * slot where it names none, and never checks counts. The nested Serializer fills the nine-entry
 * list from JSON, padding short arrays, and sends all nine ingredients over the network in order.
 */
package org.solvanix.feathertech.common.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * 零重力加工配方
 * 3x3 网格，按槽位精确匹配
 */
public class ZeroGravityProcessingRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    /**
     * Must hold at least nine entries, since the match test reads indexes 0 to 8 directly.
     */
    private final NonNullList<Ingredient> ingredients;
    private final int processTime; // 加工时间（tick）
    private final int energyReq; // 能量消耗

    public ZeroGravityProcessingRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> ingredients,
                                       int processTime, int energyReq) {
        this.id = id;
        this.output = output;
        this.ingredients = ingredients;
        this.processTime = processTime;
        this.energyReq = energyReq;
    }

    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Returns false whenever pLevel.m_5776_() is true, before any slot is checked.
        if (pLevel.m_5776_()) return false;
        
        // 检查所有槽位物品是否匹配配方
        for (int i = 0; i < 9; i++) {
            ItemStack stack = pContainer.m_8020_(i);
            Ingredient ingredient = ingredients.get(i);
            
            // 检查槽位是否为空，以及配方中是否需要该槽位
            // 需要处理null配方的情况
            boolean isSlotEmpty = stack.m_41619_();
            // An ingredient counts as empty when it is null, when m_43947_() is true, or when it
            // is the Ingredient.f_43901_ instance that the serializer uses as filler.
            boolean isIngredientEmpty = ingredient == null || ingredient.m_43947_() || ingredient == Ingredient.f_43901_;
            
            // Example: ingredients with an item only at index 4 match a container whose slot 4
            // passes the test and whose other eight slots are empty; any item in slots 0-3 or 5-8
            // fails, and the pattern cannot be shifted or mirrored.
            if (isIngredientEmpty) {
                // 配方中该槽位为空或null，槽位也应该为空
                if (!isSlotEmpty) {
                    return false;
                }
            } else {
                // 配方中该槽位需要物品，槽位不能为空且必须匹配
                if (isSlotEmpty || !ingredient.test(stack)) {
                    // Reached when the slot is empty or fails the ingredient test; stack size is
                    // never compared, unlike the other recipes.
                    return false;
                }
            }
        }
        
        return true;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // Hands out the recipe's own list rather than a new one, so changes made through it also
        // change what the match test sees.
        return ingredients;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer, RegistryAccess pRegistryAccess) {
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

    public static class Type implements RecipeType<ZeroGravityProcessingRecipe> {
        private Type() {}
        public static final Type INSTANCE = new Type();
        public static final String ID = "zero_gravity_processing";
    }

    public static class Serializer implements RecipeSerializer<ZeroGravityProcessingRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID = new ResourceLocation("feathertech", "zero_gravity_processing");

        @Override
        public ZeroGravityProcessingRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));
            
            // 解析ingredients数组（3x3网格，共9个槽位）
            JsonArray jsonArray = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            // Every slot starts as Ingredient.f_43901_, so an array shorter than nine leaves the
            // rest empty: four entries fill slots 0-3 and slots 4-8 keep the filler. Entries past
            // the ninth are never read.
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(9, Ingredient.f_43901_);
            
            for (int i = 0; i < jsonArray.size() && i < 9; i++) {
                JsonElement element = jsonArray.get(i);
                // JSON null and an empty object both mean an empty slot; anything else is parsed
                // through Ingredient.m_43917_.
                if (element == null || element.isJsonNull() || (element.isJsonObject() && element.getAsJsonObject().size() == 0)) {
                    // 空槽位使用空配料
                    ingredients.set(i, Ingredient.f_43901_);
                } else {
                    ingredients.set(i, Ingredient.m_43917_(element));
                }
            }
            
            int processTime = GsonHelper.m_13824_(pSerializedRecipe, "processTime", 200);
            // processTime and energyReq receive 200 and 10000 as third arguments to m_13824_.
            int energyReq = GsonHelper.m_13824_(pSerializedRecipe, "energyReq", 10000);
            
            return new ZeroGravityProcessingRecipe(pRecipeId, output, ingredients, processTime, energyReq);
        }

        @Override
        public @Nullable ZeroGravityProcessingRecipe m_8005_(ResourceLocation pRecipeId, FriendlyByteBuf pBuffer) {
            // Always reads nine ingredients, matching the nine written by m_6178_, then output,
            // processTime and energyReq in that order.
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(9, Ingredient.f_43901_);
            for (int i = 0; i < 9; i++) {
                ingredients.set(i, Ingredient.m_43940_(pBuffer));
            }
            ItemStack output = pBuffer.m_130267_();
            int processTime = pBuffer.readInt();
            int energyReq = pBuffer.readInt();
            return new ZeroGravityProcessingRecipe(pRecipeId, output, ingredients, processTime, energyReq);
        }

        @Override
        public void m_6178_(FriendlyByteBuf pBuffer, ZeroGravityProcessingRecipe pRecipe) {
            // Writes one ingredient per list entry, so the list must hold exactly nine for m_8005_
            // to read the stream back in step.
            for (Ingredient ingredient : pRecipe.ingredients) {
                ingredient.m_43923_(pBuffer);
            }
            pBuffer.writeItemStack(pRecipe.output, false);
            pBuffer.writeInt(pRecipe.processTime);
            pBuffer.writeInt(pRecipe.energyReq);
        }
    }
}
