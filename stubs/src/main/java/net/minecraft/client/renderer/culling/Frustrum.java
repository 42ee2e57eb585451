// Stand-in for Minecraft 1.7.10's Frustrum (host): only what this mod calls.
package net.minecraft.client.renderer.culling;

import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.util.AxisAlignedBB;

/**
 * The view pyramid of the frame being drawn: the camera axes are taken from ActiveRenderInfo when
 * made, the apex from func_78547_a; a 70 degree vertical view on a 16:9 screen.
 */
public class Frustrum implements ICamera {
    /**
     * Minecraft reads the planes from the current GL projection, so its view follows the set field
     * of view and window shape.
     */
    private static final double TAN_V = Math.tan(Math.toRadians(35.0)), TAN_H = TAN_V * 16.0 / 9.0;
    private final double[] right, up, forward;
    private double x, y, z;

    public Frustrum() {
        right = new double[] {ActiveRenderInfo.field_74588_d, 0.0, ActiveRenderInfo.field_74586_f};
        up = new double[] {ActiveRenderInfo.field_74587_g, ActiveRenderInfo.field_74589_e, ActiveRenderInfo.field_74596_h};
        // forward = right x up
        forward = new double[] {right[1] * up[2] - right[2] * up[1], right[2] * up[0] - right[0] * up[2],
                right[0] * up[1] - right[1] * up[0]};
    }

    @Override
    public void func_78547_a(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The box is out of view when all its corners lie behind the camera or beyond one side plane. */
    @Override
    public boolean func_78546_a(AxisAlignedBB box) {
        double[][] planes = new double[5][];
        planes[0] = forward;
        planes[1] = combine(forward, TAN_H, right, 1);
        planes[2] = combine(forward, TAN_H, right, -1);
        planes[3] = combine(forward, TAN_V, up, 1);
        planes[4] = combine(forward, TAN_V, up, -1);
        for (double[] n : planes) {
            boolean inside = false;
            for (int i = 0; i < 8 && !inside; i++) {
                double cx = ((i & 1) == 0 ? box.field_72340_a : box.field_72336_d) - x;
                double cy = ((i & 2) == 0 ? box.field_72338_b : box.field_72337_e) - y;
                double cz = ((i & 4) == 0 ? box.field_72339_c : box.field_72334_f) - z;
                inside = cx * n[0] + cy * n[1] + cz * n[2] >= 0.0;
            }
            if (!inside) return false;
        }
        return true;
    }

    private static double[] combine(double[] f, double tan, double[] axis, double sign) {
        return new double[] {f[0] * tan + axis[0] * sign, f[1] * tan + axis[1] * sign, f[2] * tan + axis[2] * sign};
    }
}
