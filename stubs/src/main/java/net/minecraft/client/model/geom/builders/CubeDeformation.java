// Stand-in for Minecraft 1.20.1 (not served here): how much a cube is grown.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    /** NONE */
    public static final CubeDeformation f_171458_ = new CubeDeformation(0.0F);
    public CubeDeformation(float grow) {}
}
