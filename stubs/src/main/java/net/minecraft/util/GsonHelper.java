// Stand-in for Minecraft 1.20.1 (not served here): JSON field readers that name the missing key.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    /** getAsJsonObject(obj, key) */
    public static JsonObject m_13930_(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        if (e == null) throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonObject");
        // The message shows the element itself, where the game names its kind, such as an array.
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected " + key + " to be a JsonObject, was " + e);
        return e.getAsJsonObject();
    }

    /** getAsJsonArray(obj, key) */
    public static JsonArray m_13933_(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        if (e == null) throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonArray");
        if (!e.isJsonArray()) throw new JsonSyntaxException("Expected " + key + " to be a JsonArray, was " + e);
        return e.getAsJsonArray();
    }

    /** getAsInt(obj, key, fallback) */
    public static int m_13824_(JsonObject obj, String key, int fallback) {
        JsonElement e = obj.get(key);
        if (e == null) return fallback;
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw new JsonSyntaxException("Expected " + key + " to be an int, was " + e);
        return e.getAsInt();
    }
}
