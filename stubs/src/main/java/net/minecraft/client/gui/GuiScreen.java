// Stand-in for Minecraft 1.7.10's GuiScreen (host): only what this mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

/**
 * A screen shown over the world: its size, its buttons and the font it writes with. The mod
 * overrides the hooks below.
 */
public class GuiScreen {
    protected Minecraft field_146297_k;
    public int field_146294_l, field_146295_m;
    protected final List<GuiButton> field_146292_n = new ArrayList<>();
    protected FontRenderer field_146289_q;

    /** Host: the screen is shown on mc at this size; the buttons are made afresh by func_73866_w_. */
    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146289_q = new FontRenderer();
        field_146292_n.clear();
        func_73866_w_();
    }

    /** Lays the screen out and makes its buttons; nothing by default. */
    public void func_73866_w_() {
    }

    /** Draws the screen: by default the labels of the visible buttons. */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : field_146292_n)
            if (button.visible)
                field_146289_q.func_78276_b(button.displayString, button.xPosition + 4, button.yPosition + 6, 0xFFFFFF);
    }

    /** Host: a mouse button goes down; a left click on an enabled, visible button acts on it. */
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0) return;
        for (GuiButton button : new ArrayList<>(field_146292_n))
            if (button.mousePressed(mouseX, mouseY)) {
                func_146284_a(button);
                return;
            }
    }

    /** Host: the player clicks the middle of the button with this id, as a left click there. */
    public void click(int buttonId) {
        for (GuiButton button : new ArrayList<>(field_146292_n))
            if (button.field_146127_k == buttonId) mouseClicked(button.xPosition + button.width / 2, button.yPosition + button.height / 2, 0);
    }

    /** A button was clicked; nothing by default. */
    protected void func_146284_a(GuiButton button) {
    }

    /** Host: the screen is being closed or replaced; nothing by default. */
    public void onGuiClosed() {
    }
}
