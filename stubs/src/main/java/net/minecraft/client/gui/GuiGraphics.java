// Stand-in for Minecraft 1.20.1 (not served here): prints each draw call, and flags a texture that is not on the class path.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final List<String> out;

    public GuiGraphics(List<String> out) { this.out = out; }

    /** blit(texture, x, y, u, v, width, height) */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        out.add("blit " + texture + " at " + x + "," + y + " from " + u + "," + v + " size " + width + "x" + height + missingMark(texture));
    }

    /** " MISSING TEXTURE" when the texture is not on the class path, else nothing. */
    public static String missingMark(ResourceLocation texture) {
        boolean found = GuiGraphics.class.getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
        return found ? "" : " MISSING TEXTURE";
    }

    /** fill(x1, y1, x2, y2, argb) */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        out.add(String.format("fill %d,%d to %d,%d colour #%08X", x1, y1, x2, y2, color));
    }

    /** renderTooltip(font, component, mouseX, mouseY) */
    public void m_280557_(Font font, Component text, int x, int y) {
        out.add("tooltip \"" + text.getString() + "\" at " + x + "," + y);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) out.add("item " + stack + " at " + x + "," + y);
    }
}
