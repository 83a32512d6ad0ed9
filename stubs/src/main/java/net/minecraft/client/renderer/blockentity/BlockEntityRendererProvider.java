// Stand-in for Minecraft 1.20.1 (not served here): makes a block entity renderer from a context that bakes layers.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        private final EntityModelSet modelSet;

        public Context(EntityModelSet modelSet) { this.modelSet = modelSet; }

        /** bakeLayer(layerLocation) */
        public ModelPart m_173582_(ModelLayerLocation location) { return modelSet.m_171103_(location); }
    }
}
