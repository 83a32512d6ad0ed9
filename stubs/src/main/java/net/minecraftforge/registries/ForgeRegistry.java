// Stand-in for Forge 47 (not served here): a registry kept in insertion order; a vanilla factory may make the game's own entries on request.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Function<ResourceLocation, V> vanillaFactory;

    ForgeRegistry(String name, Function<ResourceLocation, V> vanillaFactory) {
        this.key = ResourceKey.createRegistryKey(new ResourceLocation(name));
        this.vanillaFactory = vanillaFactory;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override
    public synchronized V getValue(ResourceLocation id) {
        V value = byId.get(id);
        // Unlike Forge, where an unknown id gives null or the registry's default, here an unknown
        // minecraft id is made and registered on the spot when a factory is set.
        if (value == null && vanillaFactory != null && id.getNamespace().equals("minecraft")) {
            value = vanillaFactory.apply(id);
            register(id, value);
        }
        return value;
    }

    @Override
    public ResourceLocation getKey(V value) { return byValue.get(value); }

    @Override
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    @Override
    public Collection<V> getValues() { return byId.values(); }

    @Override
    public synchronized void register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        byId.put(id, value);
        byValue.put(value, id);
    }
}
