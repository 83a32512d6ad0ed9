// Stand-in for Minecraft 1.20.1 (not served here): a render type, here only the texture it draws with.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    public final ResourceLocation texture;

    private RenderType(ResourceLocation texture) { this.texture = texture; }

    /** a render type for an entity texture */
    public static RenderType m_110446_(ResourceLocation texture) { return new RenderType(texture); }
}
