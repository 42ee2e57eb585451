// Stand-in for Minecraft 1.7.10's GuiScreen (host): only what this mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

/**
 * A screen shown over the world: its size, its buttons and the font it writes with. The mod
 * overrides the hooks below; their names here are plain, not the host's.
 */
public class GuiScreen {
    protected Minecraft mc;
    public int width, height;
    protected final List<GuiButton> buttonList = new ArrayList<>();
    protected FontRenderer fontRenderer;

    /** Host: the screen is shown on mc at this size; the buttons are made afresh by initGui. */
    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.mc = mc;
        this.width = width;
        this.height = height;
        this.fontRenderer = new FontRenderer();
        buttonList.clear();
        initGui();
    }

    /** Lays the screen out and makes its buttons; nothing by default. */
    public void initGui() {
    }

    /** Draws the screen: by default the labels of the visible buttons. */
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : buttonList)
            if (button.visible)
                fontRenderer.drawString(button.displayString, button.xPosition + 4, button.yPosition + 6, 0xFFFFFF);
    }

    /** Host: a mouse button goes down; a left click on an enabled, visible button acts on it. */
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0) return;
        for (GuiButton button : new ArrayList<>(buttonList))
            if (button.mousePressed(mouseX, mouseY)) {
                actionPerformed(button);
                return;
            }
    }

    /** Host: the player clicks the middle of the button with this id, as a left click there. */
    public void click(int buttonId) {
        for (GuiButton button : new ArrayList<>(buttonList))
            if (button.id == buttonId) mouseClicked(button.xPosition + button.width / 2, button.yPosition + button.height / 2, 0);
    }

    /** A button was clicked; nothing by default. */
    protected void actionPerformed(GuiButton button) {
    }

    /** Host: the screen is being closed or replaced; nothing by default. */
    public void onGuiClosed() {
    }
}
