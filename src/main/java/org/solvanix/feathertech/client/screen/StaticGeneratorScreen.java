/*
 * Draws the client screen for StaticGeneratorMenu. It shows the background and a bottom-anchored
 * energy bar, with no progress arrow, plus an energy readout while the mouse is over the bar.
 * Unlike the other screens here, it sets f_97726_ and f_97727_ in its own constructor. It reads
 * getEnergyScaled rather than getScaledEnergy, and its bar is placed and sized differently.
 */
package org.solvanix.feathertech.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.solvanix.feathertech.common.menu.StaticGeneratorMenu;

public class StaticGeneratorScreen extends AbstractContainerScreen<StaticGeneratorMenu> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("feathertech", "textures/gui/static_generator_gui.png");

    public StaticGeneratorScreen(StaticGeneratorMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        // These values are set before any drawing. Both methods centre with them, and the
        // background copies a 176 by 166 area from the texture's corner at 0, 0.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);

        // For example, 420 in f_96543_ gives x = (420 - 176) / 2 = 122.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // Main background
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

        // Energy bar
        int energySize = this.f_97732_.getEnergyScaled();
        // The bar here is 16 wide and 50 tall, starting at x + 150, y + 10, so getEnergyScaled is
        // expected to return 0 to 50 rather than 0 to 52.
        if (energySize > 0) {
            int barx = x + 150;
            int bary = y + 10;
            int barWidth = 16;
            int barHeight = 50;
            // The bottom edge stays at y + 60. A scaled value of 25 gives a top of y + 10 + 50 -
            // 25 = y + 35, half the bar.
            guiGraphics.m_280509_(barx, bary + (barHeight - energySize), barx + barWidth, bary + barHeight, 0xFFFF3333);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // These calls are ordered so later draws sit on top of earlier ones, and the readout goes
        // on last.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        this.m_280072_(guiGraphics, mouseX, mouseY);

        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        // The inclusive box, x + 150 to x + 166 and y + 10 to y + 60, matches this bar's edges
        // rather than the 144/16 layout of the other screens. It is tested even when the bar is
        // empty.
        if (mouseX >= x + 150 && mouseX <= x + 166 && mouseY >= y + 10 && mouseY <= y + 60) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237113_(this.f_97732_.getEnergy() + " / " + this.f_97732_.getMaxEnergy() + " FE"), mouseX, mouseY);
        }
    }
}
