/*
 * Draws the client screen for ZeroGravityProcessorMenu. m_7286_ copies the background from
 * TEXTURE, then overlays a progress arrow and an energy bar scaled by the menu. m_88315_ runs the
 * standard rendering and adds an energy readout when the mouse is over the bar. Its layout matches
 * the other machine screens except that the arrow sits 10 pixels further right, at x + 89.
 */
package org.solvanix.feathertech.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.solvanix.feathertech.common.menu.ZeroGravityProcessorMenu;

public class ZeroGravityProcessorScreen extends AbstractContainerScreen<ZeroGravityProcessorMenu> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("feathertech", "textures/gui/zero_gravity_processor_gui.png");

    public ZeroGravityProcessorScreen(ZeroGravityProcessorMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        int x = (this.f_96543_ - this.f_97726_) / 2;
        // The offsets centre the panel; 400 in f_96543_ less 176 in f_97726_, halved, gives x =
        // 112.
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // TEXTURE is passed straight into each draw call. This copies the full panel from the
        // texture's corner at 0, 0.
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

        // Progress arrow
        int progress = this.f_97732_.getScaledProgress();
        // Zero progress draws nothing. Progress 30 draws a 31-pixel strip from 176, 14 at x + 89,
        // y + 34, so a longer arrow extends further toward the bar at x + 144.
        if (progress > 0) {
            guiGraphics.m_280218_(TEXTURE, x + 89, y + 34, 176, 14, progress + 1, 16);
        }

        // Energy bar
        int energySize = this.f_97732_.getScaledEnergy();
        if (energySize > 0) {
            int barx = x + 144;
            int bary = y + 16;
            int barWidth = 10;
            int barHeight = 52;
            // The bottom stays at y + 68 and the top is y + 16 + (52 - energySize). energySize 10
            // fills y + 58 to y + 68.
            guiGraphics.m_280509_(barx, bary + (barHeight - energySize), barx + barWidth, bary + barHeight, 0xFFFF3333);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // Each of these calls draws over the previous one, so their order sets the layering
        // beneath the readout.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        this.m_280072_(guiGraphics, mouseX, mouseY);

        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        // Hover box x+144 to x+154, y+16 to y+68, inclusive. The text is drawn after super so it
        // sits on top.
        if (mouseX >= x + 144 && mouseX <= x + 154 && mouseY >= y + 16 && mouseY <= y + 68) {
            // The readout joins getEnergy and getMaxEnergy, giving for example "750 / 10000 FE".
            // The box test ignores how full the bar is, so it also shows at zero.
            guiGraphics.m_280557_(this.f_96547_, Component.m_237113_(this.f_97732_.getEnergy() + " / " + this.f_97732_.getMaxEnergy() + " FE"), mouseX, mouseY);
        }
    }

}
