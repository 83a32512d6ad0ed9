// Stand-in for Minecraft 1.20.1 (not served here): shader lookups; no shaders exist here.
package net.minecraft.client.renderer;

public class GameRenderer {
    /** getPositionTexShader() */
    public static Object m_172817_() { return null; }
}
