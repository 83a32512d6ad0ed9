// Stand-in for Minecraft 1.20.1 (not served here): a baked model part; drawing only counts, and keeps the pose it was drawn at.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Quaternionf;

public final class ModelPart {
    private final int cubes;
    private final Map<String, ModelPart> children;
    public int timesDrawn;
    public double[] lastPose;
    public Quaternionf lastRotation;

    public ModelPart(int cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public int getCubeCount() { return cubes; }

    /** getChild(name) */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** render(poseStack, vertexConsumer, packedLight, packedOverlay) */
    public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        timesDrawn++;
        lastPose = poseStack.translation();
        lastRotation = poseStack.rotation();
        for (ModelPart child : children.values()) child.m_104301_(poseStack, consumer, packedLight, packedOverlay);
    }
}
