// Stand-in for Minecraft 1.7.10's GuiButton (host): only what this mod calls.
package net.minecraft.client.gui;

/** A labelled rectangle on a screen, found by its id when clicked. */
public class GuiButton {
    public final int field_146127_k;
    public int xPosition, yPosition, width, height;
    public String displayString;
    public boolean field_146124_l = true;
    public boolean visible = true;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.xPosition = x;
        this.yPosition = y;
        this.width = width;
        this.height = height;
        this.displayString = text;
    }

    /** Whether a click at the mouse position presses this button. */
    public boolean mousePressed(int mouseX, int mouseY) {
        return field_146124_l && visible && mouseX >= xPosition && mouseY >= yPosition
                && mouseX < xPosition + width && mouseY < yPosition + height;
    }
}
