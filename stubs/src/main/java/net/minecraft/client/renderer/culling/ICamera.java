// Stand-in for Minecraft 1.7.10's ICamera (host): only what this mod calls.
package net.minecraft.client.renderer.culling;

import net.minecraft.util.AxisAlignedBB;

public interface ICamera {
    /** Whether any part of the box can be on screen. */
    boolean func_78546_a(AxisAlignedBB box);

    /** Places the camera. */
    void func_78547_a(double x, double y, double z);
}
