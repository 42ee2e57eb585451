// Stand-in for Minecraft 1.7.10's GuiContainer (host): only what this mod calls.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

import org.lwjgl.opengl.GL11;

/**
 * A screen over a container: a panel xSize by field_147000_g centred on the screen, its slots placed by
 * the container in panel coordinates.
 */
public abstract class GuiContainer extends GuiScreen {
    public final Container field_147002_h;
    protected int xSize = 176, field_147000_g = 166;
    protected int field_147003_i, field_147009_r;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }

    /** Centres the panel; the client player's open container becomes this one, so values the
     *  server sends for its menu reach it. */
    @Override
    public void func_73866_w_() {
        field_147003_i = (field_146294_l - xSize) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
        if (field_146297_k.field_71439_g != null) field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
    }

    /** The panel background, then the foreground in panel coordinates, then the buttons. */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        // Unlike Minecraft, this stub draws no slots, items or tooltips between background and
        // foreground.
        GL11.glPushMatrix();
        GL11.glTranslatef(field_147003_i, field_147009_r, 0.0F);
        func_146979_b(mouseX, mouseY);
        GL11.glPopMatrix();
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /** Text and marks over the slots, with 0, 0 at the panel's corner; nothing by default. */
    protected void func_146979_b(int mouseX, int mouseY) {
    }

    /** The panel behind the slots, in screen coordinates. */
    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    /** The client player no longer has this container open. */
    @Override
    public void onGuiClosed() {
        if (field_146297_k.field_71439_g != null && field_146297_k.field_71439_g.field_71070_bA == field_147002_h) field_146297_k.field_71439_g.field_71070_bA = null;
    }
}
