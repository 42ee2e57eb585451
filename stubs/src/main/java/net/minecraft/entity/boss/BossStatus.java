// Stand-in for Minecraft 1.7.10's BossStatus (host): only what this mod calls.
package net.minecraft.entity.boss;

/** The boss bar shown on the client: the last boss rendered and its health share. */
public class BossStatus {
    public static IBossDisplayData boss;
    public static float healthScale;
    /** Frames the bar stays shown after the boss was last rendered. */
    public static int statusBarTime;
    public static boolean hasColorModifier;

    /** Shows the bar for this boss. */
    public static void func_82824_a(IBossDisplayData displayData, boolean colorModifier) {
        boss = displayData;
        healthScale = displayData.func_110138_aP() > 0.0F ? displayData.func_110143_aJ() / displayData.func_110138_aP() : 0.0F;
        statusBarTime = 100;
        hasColorModifier = colorModifier;
    }
}
