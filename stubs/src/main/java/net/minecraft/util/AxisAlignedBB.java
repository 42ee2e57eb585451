// Stand-in for Minecraft 1.7.10's AxisAlignedBB (host): only what this mod calls.
package net.minecraft.util;

public class AxisAlignedBB {
    public double field_72340_a;
    public double field_72338_b;
    public double field_72339_c;
    public double field_72336_d;
    public double field_72337_e;
    public double field_72334_f;

    protected AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        setBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public static AxisAlignedBB func_72330_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** Host: sets all six bounds in place (used to keep an entity's box where it stands). */
    public AxisAlignedBB setBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_72340_a = minX;
        field_72338_b = minY;
        field_72339_c = minZ;
        field_72336_d = maxX;
        field_72337_e = maxY;
        field_72334_f = maxZ;
        return this;
    }

    /** Host: true when the two boxes overlap with positive volume. */
    public boolean intersects(AxisAlignedBB o) {
        return o.field_72336_d > field_72340_a && o.field_72340_a < field_72336_d
                && o.field_72337_e > field_72338_b && o.field_72338_b < field_72337_e
                && o.field_72334_f > field_72339_c && o.field_72339_c < field_72334_f;
    }

    /** A copy grown by the amounts on each side. */
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return func_72330_a(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    /** Moves this box in place and returns it. */
    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        return setBounds(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    /** A copy stretched towards the motion: negative amounts extend the minimum, positive the maximum. */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return func_72330_a(field_72340_a + Math.min(0, x), field_72338_b + Math.min(0, y), field_72339_c + Math.min(0, z),
                field_72336_d + Math.max(0, x), field_72337_e + Math.max(0, y), field_72334_f + Math.max(0, z));
    }

    /** A moved copy. */
    public AxisAlignedBB func_72325_c(double x, double y, double z) {
        return func_72329_c().func_72317_d(x, y, z);
    }

    public AxisAlignedBB func_72329_c() {
        return func_72330_a(field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f);
    }

    /**
     * The first point where the segment from a to b meets a face of this box, with the side of
     * that face (0 to 5: down, up, -Z, +Z, -X, +X), or null when the segment misses the box.
     */
    public MovingObjectPosition func_72327_a(Vec3 a, Vec3 b) {
        double[] min = { field_72340_a, field_72338_b, field_72339_c };
        double[] max = { field_72336_d, field_72337_e, field_72334_f };
        double[] from = { a.field_72450_a, a.field_72448_b, a.field_72449_c };
        double[] delta = { b.field_72450_a - from[0], b.field_72448_b - from[1], b.field_72449_c - from[2] };
        int[][] sides = { { 4, 5 }, { 0, 1 }, { 2, 3 } };
        double best = Double.MAX_VALUE;
        int side = -1;
        for (int axis = 0; axis < 3; axis++) {
            // Axes with a squared delta under 1.0E-14 are skipped. Minecraft skips below about
            // 1.0E-7, so it ignores somewhat larger steps along an axis than this stub does.
            if (delta[axis] * delta[axis] < 1.0E-14D) continue;
            for (int face = 0; face < 2; face++) {
                double plane = face == 0 ? min[axis] : max[axis];
                double t = (plane - from[axis]) / delta[axis];
                if (t < 0 || t > 1 || t >= best) continue;
                boolean inside = true;
                for (int other = 0; other < 3; other++) {
                    if (other == axis) continue;
                    double p = from[other] + delta[other] * t;
                    if (p < min[other] || p > max[other]) inside = false;
                }
                if (inside) {
                    best = t;
                    side = sides[axis][face];
                }
            }
        }
        if (side < 0) return null;
        return new MovingObjectPosition(0, 0, 0, side, Vec3.func_72443_a(from[0] + delta[0] * best, from[1] + delta[1] * best, from[2] + delta[2] * best));
    }

    @Override
    public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> " + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
