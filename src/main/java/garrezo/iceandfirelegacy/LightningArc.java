/*
 * Builds a jagged polyline between two points. The interior points are spaced evenly along the
 * straight segment, and each one is pushed sideways by a seeded random offset, so the same seed
 * always gives the same shape. The offsets taper to zero at both ends.
 */
package garrezo.iceandfirelegacy;

import java.util.Random;

import net.minecraft.util.Vec3;

public final class LightningArc {
    private LightningArc() {
    }

    public static Vec3[] points(Vec3 a, Vec3 b, long seed) {
        double dx = b.field_72450_a - a.field_72450_a;
        double dy = b.field_72448_b - a.field_72448_b;
        double dz = b.field_72449_c - a.field_72449_c;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Zero-length (under 0.001), over-long (over 64) or non-finite spans return an empty
        // array, so callers must handle having no points.
        if (Double.isNaN(length) || Double.isInfinite(length) || length < 0.001 || length > 64) {
            return new Vec3[0];
        }

        // Uses about 1.5 segments per block, with at least 2. For example, a length of 3 gives
        // ceil(4.5) = 5 segments and 6 points.
        int segments = Math.max(2, (int) Math.ceil(length * 1.5));
        Vec3 axis = Vec3.func_72443_a(dx / length, dy / length, dz / length);
        // When the axis is nearly vertical it is crossed with world X instead of Y, which would
        // give a near-zero vector. The side and up vectors then form a unit frame perpendicular to
        // the axis.
        Vec3 side = axis.func_72431_c(Math.abs(axis.field_72448_b) > 0.95
                ? Vec3.func_72443_a(1, 0, 0)
                : Vec3.func_72443_a(0, 1, 0)).func_72432_b();
        Vec3 up = axis.func_72431_c(side).func_72432_b();
        Vec3[] out = new Vec3[segments + 1];
        out[0] = a;
        out[segments] = b;
        Random random = new Random(seed);

        for (int i = 1; i < segments; i++) {
            double progress = i / (double) segments;
            // The sine envelope is 0 at both ends and 1 in the middle. Amplitude stops growing at
            // 0.38 once the length passes 4.75.
            double envelope = Math.sin(progress * Math.PI);
            double amplitude = Math.min(0.38, length * 0.08) * envelope;
            double seedA = (random.nextDouble() * 2 - 1) * amplitude;
            double seedB = (random.nextDouble() * 2 - 1) * amplitude;
            out[i] = a.func_72441_c(
                    dx * progress + side.field_72450_a * seedA + up.field_72450_a * seedB,
                    dy * progress + side.field_72448_b * seedA + up.field_72448_b * seedB,
                    dz * progress + side.field_72449_c * seedA + up.field_72449_c * seedB
            );
        }

        return out;
    }
}
