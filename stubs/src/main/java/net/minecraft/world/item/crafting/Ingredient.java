// Stand-in for Minecraft 1.20.1 (not served here): a test that accepts any of a list of items.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY */
    public static final Ingredient f_43901_ = new Ingredient(new ItemStack[0]);
    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) { this.items = items; }

    /** fromJson(element): an item object or an array of them */
    public static Ingredient m_43917_(JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        List<ItemStack> stacks = new ArrayList<>();
        if (json.isJsonArray()) {
            if (json.getAsJsonArray().isEmpty()) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            json.getAsJsonArray().forEach(e -> stacks.add(itemFromJson(e)));
        } else {
            stacks.add(itemFromJson(json));
        }
        return new Ingredient(stacks.toArray(ItemStack[]::new));
    }

    private static ItemStack itemFromJson(JsonElement element) {
        if (!element.isJsonObject()) throw new JsonSyntaxException("Expected item to be object");
        JsonObject obj = element.getAsJsonObject();
        // Only item entries are read; the game also takes tag entries and rejects an entry that
        // names both.
        if (!obj.has("item")) throw new JsonSyntaxException("An ingredient entry needs an item");
        ResourceLocation id = new ResourceLocation(obj.get("item").getAsString());
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return new ItemStack(item);
    }

    /** fromNetwork(buffer) */
    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        // The length is a plain int here; the game sends the list with a var-int length.
        ItemStack[] stacks = new ItemStack[buffer.readInt()];
        for (int i = 0; i < stacks.length; i++) stacks[i] = buffer.m_130267_();
        return new Ingredient(stacks);
    }

    /** toNetwork(buffer) */
    public void m_43923_(FriendlyByteBuf buffer) {
        buffer.writeInt(items.length);
        for (ItemStack stack : items) buffer.writeItemStack(stack, false);
    }

    /** getItems() */
    public ItemStack[] m_43908_() { return items; }

    /** isEmpty() */
    public boolean m_43947_() { return items.length == 0; }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (m_43947_()) return stack.m_41619_();
        for (ItemStack item : items) {
            if (item.m_41720_() == stack.m_41720_()) return true;
        }
        return false;
    }

    @Override
    public String toString() { return m_43947_() ? "empty" : Arrays.toString(items); }
}
