// Stand-in for Minecraft 1.20.1 (not served here): the registered layer definitions, baked on request; the game's bed layers bake to plain parts.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, Supplier<ModelPart>> roots = new HashMap<>();

    public EntityModelSet() {
        roots.put(ModelLayers.f_171267_, () -> new ModelPart(1, Map.of()));
        roots.put(ModelLayers.f_171266_, () -> new ModelPart(1, Map.of()));
    }

    public void register(ModelLayerLocation location, LayerDefinition definition) {
        roots.put(location, definition::bakeRoot);
    }

    /** bakeLayer(layerLocation) */
    public ModelPart m_171103_(ModelLayerLocation location) {
        Supplier<ModelPart> root = roots.get(location);
        if (root == null) throw new IllegalArgumentException("No model for layer " + location);
        return root.get();
    }
}
