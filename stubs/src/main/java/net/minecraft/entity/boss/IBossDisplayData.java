// Stand-in for Minecraft 1.7.10's IBossDisplayData (host): only what this mod calls.
package net.minecraft.entity.boss;

/** A boss whose health the client shows in a bar. */
public interface IBossDisplayData {
    float func_110138_aP();

    float func_110143_aJ();
}
