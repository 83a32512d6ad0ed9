// Stand-in for Minecraft 1.20.1 (not served here): a stack of poses; only the translation and the rotation are kept, for a test to read back.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<double[]> poses = new ArrayDeque<>();
    private final Deque<Quaternionf> rotations = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new double[3]);
        rotations.push(new Quaternionf());
    }

    /** pushPose() */
    public void m_85836_() {
        poses.push(poses.peek().clone());
        rotations.push(new Quaternionf(rotations.peek()));
    }

    /** translate(x, y, z) */
    public void m_85837_(double x, double y, double z) {
        double[] pose = poses.peek();
        pose[0] += x;
        pose[1] += y;
        pose[2] += z;
    }

    /** popPose() */
    public void m_85849_() {
        if (poses.size() == 1) throw new IllegalStateException("Pose stack is empty");
        poses.pop();
        rotations.pop();
    }

    /** mulPose(quaternion) */
    public void m_252781_(Quaternionf rotation) { rotations.peek().mul(rotation); }

    public double[] translation() { return poses.peek().clone(); }

    public Quaternionf rotation() { return new Quaternionf(rotations.peek()); }

    public boolean clear() { return poses.size() == 1; }
}
