// Stand-in for Minecraft 1.7.10's GuiContainer (host): only what this mod calls.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

import org.lwjgl.opengl.GL11;

/**
 * A screen over a container: a panel xSize by ySize centred on the screen, its slots placed by
 * the container in panel coordinates. Hook names are plain, not the host's.
 */
public abstract class GuiContainer extends GuiScreen {
    public final Container inventorySlots;
    protected int xSize = 176, ySize = 166;
    protected int guiLeft, guiTop;

    public GuiContainer(Container container) {
        this.inventorySlots = container;
    }

    /** Centres the panel; the client player's open container becomes this one, so values the
     *  server sends for its menu reach it. */
    @Override
    public void initGui() {
        guiLeft = (width - xSize) / 2;
        guiTop = (height - ySize) / 2;
        if (mc.field_71439_g != null) mc.field_71439_g.field_71070_bA = inventorySlots;
    }

    /** The panel background, then the foreground in panel coordinates, then the buttons. */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY);
        GL11.glPushMatrix();
        GL11.glTranslatef(guiLeft, guiTop, 0.0F);
        drawGuiContainerForegroundLayer(mouseX, mouseY);
        GL11.glPopMatrix();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /** Text and marks over the slots, with 0, 0 at the panel's corner; nothing by default. */
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
    }

    /** The panel behind the slots, in screen coordinates. */
    protected abstract void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY);

    /** The client player no longer has this container open. */
    @Override
    public void onGuiClosed() {
        if (mc.field_71439_g != null && mc.field_71439_g.field_71070_bA == inventorySlots) mc.field_71439_g.field_71070_bA = null;
    }
}
