// Stand-in for Minecraft 1.7.10's ActiveRenderInfo (host): only what this mod calls.
package net.minecraft.client.renderer;

/** The camera's screen axes in world space for the frame being drawn: right is
 *  (field_74588_d, 0, field_74586_f), up is (field_74587_g, field_74589_e, field_74596_h). */
public class ActiveRenderInfo {
    /**
     * Minecraft starts these at 0 until updated.
     */
    public static float field_74588_d = 1.0F;
    public static float field_74586_f;
    public static float field_74587_g;
    public static float field_74589_e = 1.0F;
    public static float field_74596_h;

    /** Host: sets the axes from the camera's yaw and pitch in degrees (yaw 0 looks to +z, pitch 90 down). */
    public static void update(float yaw, float pitch) {
        double y = Math.toRadians(yaw), p = Math.toRadians(pitch);
        field_74588_d = (float) Math.cos(y);
        field_74586_f = (float) Math.sin(y);
        field_74587_g = (float) (-Math.sin(y) * Math.sin(p));
        field_74589_e = (float) Math.cos(p);
        field_74596_h = (float) (Math.cos(y) * Math.sin(p));
    }
}
