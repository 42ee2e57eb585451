/*
 * Decides whether a breath beam may be drawn and which cell of a 4x4 texture atlas to use for its
 * age.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.util.Vec3;

public final class BreathVisualRules {
    private BreathVisualRules() {}

    public static boolean valid(Vec3 mouth, Vec3 target) {
        double d = mouth.func_72438_d(target);
        // Rejects NaN or infinite distances and anything outside 0.05..48 blocks.
        return !Double.isNaN(d) && !Double.isInfinite(d) && d >= 0.05D && d <= 48.0D;
    }

    public static int frame(boolean frost, float normalizedAge) {
        // Frost uses frames 8 to 15 and fire uses 4 to 15, and negative ages count as 0. For
        // example, age 0.5 gives 12 for frost and 10 for fire.
        return frost ? 8 + Math.min(7, (int) (Math.max(0.0F, normalizedAge) * 8.0F))
                : 4 + Math.min(11, (int) (Math.max(0.0F, normalizedAge) * 12.0F));
    }

    public static float[] uv(int frame) {
        // The low two bits pick the column and the next two pick the row. Each edge is inset by
        // 0.001 so sampling stays inside the cell.
        int col = frame & 3, row = (frame >> 2) & 3;
        return new float[]{col * 0.25F + .001F, row * 0.25F + .001F,
                (col + 1) * 0.25F - .001F, (row + 1) * 0.25F - .001F};
    }
}
