// Stand-in for Minecraft 1.7.10's OpenGlHelper (host): only what this mod calls.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    /** The lightmap texture unit (GL_TEXTURE1). */
    public static int field_77476_b = 0x84C1;
    /** The lightmap coordinates set last. */
    public static float lastBrightnessX;
    public static float lastBrightnessY;

    /** Sets the texture coordinates of a unit; for the lightmap unit they are remembered. */
    public static void func_77475_a(int unit, float x, float y) {
        // Unlike Minecraft, no GL call is made.
        if (unit == field_77476_b) {
            lastBrightnessX = x;
            lastBrightnessY = y;
        }
    }
}
