// Stand-in for Minecraft 1.20.1 (not served here): the game's own layers the mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    /** BED_FOOT */
    public static final ModelLayerLocation f_171266_ = new ModelLayerLocation(new ResourceLocation("minecraft", "bed_foot"), "main");
    /** BED_HEAD */
    public static final ModelLayerLocation f_171267_ = new ModelLayerLocation(new ResourceLocation("minecraft", "bed_head"), "main");
}
