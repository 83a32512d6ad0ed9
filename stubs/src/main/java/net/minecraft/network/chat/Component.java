// Stand-in for Minecraft 1.20.1 (not served here): chat text, literal or translated through the en_us language files on the class path.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Component {
    private static Map<String, String> language;
    private final String key;
    private final boolean translatable;

    private Component(String key, boolean translatable) {
        this.key = key;
        this.translatable = translatable;
    }

    /** translatable(key) */
    public static Component m_237115_(String key) { return new Component(key, true); }

    /** literal(text) */
    public static Component m_237113_(String text) { return new Component(text, false); }

    public String getKey() { return key; }

    /** The text as the player reads it: a translatable key with no entry reads as the key. */
    public String getString() {
        return translatable ? language().getOrDefault(key, key) : key;
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                // This reads en_us.json from every assets folder on the class path, with later
                // files overriding earlier keys, where the client reads the selected language
                // through its resource manager.
                Enumeration<URL> roots = Component.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) {
                    java.nio.file.Path assets = java.nio.file.Path.of(roots.nextElement().toURI());
                    try (var namespaces = java.nio.file.Files.list(assets)) {
                        for (java.nio.file.Path ns : namespaces.toList()) {
                            java.nio.file.Path file = ns.resolve("lang/en_us.json");
                            if (!java.nio.file.Files.exists(file)) continue;
                            try (var reader = new InputStreamReader(java.nio.file.Files.newInputStream(file), StandardCharsets.UTF_8)) {
                                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                                json.entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                            }
                        }
                    }
                }
            } catch (IOException | java.net.URISyntaxException e) {
                throw new IllegalStateException("Cannot read language files", e);
            }
        }
        return language;
    }

    @Override
    public String toString() { return getString(); }
}
