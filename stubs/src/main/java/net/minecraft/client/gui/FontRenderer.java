// Stand-in for Minecraft 1.7.10's FontRenderer (host): only what this mod calls. Draws nothing.
package net.minecraft.client.gui;

/** Writes text on screen; with no display here nothing is drawn, only the width is measured. */
public class FontRenderer {
    /** Every character is taken as 6 pixels wide, a 5-pixel glyph and a pixel of space. */
    public int getStringWidth(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    /** Writes text at x, y in the colour 0xRRGGBB; returns the x where the text ends. */
    public int func_78276_b(String text, int x, int y, int color) {
        return x + getStringWidth(text);
    }
}
