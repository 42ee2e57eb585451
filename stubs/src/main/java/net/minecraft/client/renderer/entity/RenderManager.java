// Stand-in for Minecraft 1.7.10's RenderManager (host): only what this mod calls.
package net.minecraft.client.renderer.entity;

public class RenderManager {
    /** The camera position of the frame being drawn (the view entity's interpolated position). */
    public static double field_78725_b;
    public static double field_78726_c;
    public static double field_78723_d;
}
