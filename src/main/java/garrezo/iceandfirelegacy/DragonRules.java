/*
 * Clamping rules for dragon age in days, growth stage, render scale, steering input, hunger and
 * ride permission; each value is clamped before use, so callers may pass any int or float.
 */
package garrezo.iceandfirelegacy;

public final class DragonRules {
    private DragonRules() {}
    public static int days(int d) { return Math.max(0, Math.min(125, d)); }
    /**
     * Stage rises every 25 days: day 60 gives 60 / 25 + 1 = 3, and day 125 would give 6 but is
     * capped at 5.
     */
    public static int stage(int d) { return Math.min(5, days(d) / 25 + 1); }
    public static float scale(int d) { return Math.min(2.5F, .5F + days(d) * .02F); }
    public static float input(float v) { return Float.isNaN(v) || Float.isInfinite(v) ? 0 : Math.max(-1, Math.min(1, v)); }
    public static int hunger(int h) { return Math.max(0, Math.min(100, h)); }
    public static boolean mayRide(int d, boolean tamed, boolean owner, boolean rider) { return stage(d) >= 3 && tamed && owner && !rider; }
}
