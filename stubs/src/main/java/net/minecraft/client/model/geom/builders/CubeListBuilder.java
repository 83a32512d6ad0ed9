// Stand-in for Minecraft 1.20.1 (not served here): the cubes of a part; only their number is kept.
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
    private int cubes;

    /** create() */
    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    /** texOffs(u, v) */
    public CubeListBuilder m_171514_(int u, int v) { return this; }

    /** addBox(x, y, z, width, height, depth, deformation) */
    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        cubes++;
        return this;
    }

    int getCubeCount() { return cubes; }
}
