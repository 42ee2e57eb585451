// Stand-in for Minecraft 1.7.10's IIcon (host): only what this mod calls.
package net.minecraft.util;

/** A texture region; u and v in 0..16 map into the icon's own texture coordinates. */
public interface IIcon {
    float func_94214_a(double u);

    float func_94207_b(double v);
}
