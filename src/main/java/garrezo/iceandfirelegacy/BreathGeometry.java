/*
 * Builds point lists for drawing breath effects. One is a spiral that flares out and back along
 * the line from mouth to target, and the other is a closed ring around an axis. Both build a
 * perpendicular basis by crossing the direction with up, switching to X when the direction is
 * nearly vertical so the cross product cannot collapse.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.util.Vec3;

public final class BreathGeometry {
    private BreathGeometry() {}

    public static Vec3[] spiral(Vec3 mouth, Vec3 target, double age, double maximumRadius, double rotations) {
        double length = mouth.func_72438_d(target);
        // Returns an empty array when the target is nearly coincident with the mouth or beyond 64
        // blocks, so callers must handle zero points.
        if (length < 0.01D || length > 64.0D) return new Vec3[0];
        Vec3 direction = Vec3.func_72443_a(target.field_72450_a - mouth.field_72450_a,
                target.field_72448_b - mouth.field_72448_b,
                target.field_72449_c - mouth.field_72449_c).func_72432_b();
        Vec3 side = direction.func_72431_c(Math.abs(direction.field_72448_b) > 0.95D
                ? Vec3.func_72443_a(1.0D, 0.0D, 0.0D) : Vec3.func_72443_a(0.0D, 1.0D, 0.0D)).func_72432_b();
        Vec3 up = direction.func_72431_c(side).func_72432_b();
        // The count is about three points per block, clamped to 9..65. For example, length 10
        // gives 31 points.
        int count = Math.min(65, Math.max(9, (int) (length * 3.0D) + 1));
        Vec3[] out = new Vec3[count];
        for (int i = 0; i < count; i++) {
            // t runs from 0 to 1 inclusive, and count is at least 9, so the division is never by
            // zero.
            double t = i / (double) (count - 1);
            // Subtracting age turns the whole spiral as age advances.
            double angle = t * rotations * Math.PI * 2.0D - age;
            // The envelope is zero at both ends and reaches maximumRadius midway, so the first
            // point is the mouth and the last is the target.
            double envelope = Math.sin(t * Math.PI) * maximumRadius;
            double c = Math.cos(angle) * envelope, s = Math.sin(angle) * envelope;
            out[i] = mouth.func_72441_c(direction.field_72450_a * length * t + side.field_72450_a * c + up.field_72450_a * s,
                    direction.field_72448_b * length * t + side.field_72448_b * c + up.field_72448_b * s,
                    direction.field_72449_c * length * t + side.field_72449_c * c + up.field_72449_c * s);
        }
        return out;
    }

    public static Vec3[] ring(Vec3 center, Vec3 direction, double radius, double rotation, int requestedSides) {
        // Out-of-range side counts are clamped to 4..32.
        int sides = Math.max(4, Math.min(32, requestedSides));
        Vec3 side = direction.func_72431_c(Math.abs(direction.field_72448_b) > 0.95D
                ? Vec3.func_72443_a(1.0D, 0.0D, 0.0D) : Vec3.func_72443_a(0.0D, 1.0D, 0.0D)).func_72432_b();
        Vec3 up = direction.func_72431_c(side).func_72432_b();
        // The extra point repeats the first angle, so a drawn strip closes the loop.
        Vec3[] out = new Vec3[sides + 1];
        for (int i = 0; i <= sides; i++) {
            double a = rotation + i * Math.PI * 2.0D / sides;
            double c = Math.cos(a) * radius, s = Math.sin(a) * radius;
            out[i] = center.func_72441_c(side.field_72450_a * c + up.field_72450_a * s,
                    side.field_72448_b * c + up.field_72448_b * s,
                    side.field_72449_c * c + up.field_72449_c * s);
        }
        return out;
    }
}
