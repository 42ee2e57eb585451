// Stand-in for Minecraft 1.7.10's Vec3 (host): only what this mod calls.
package net.minecraft.util;

public class Vec3 {
    public double field_72450_a;
    public double field_72448_b;
    public double field_72449_c;

    public Vec3(double x, double y, double z) {
        field_72450_a = x;
        field_72448_b = y;
        field_72449_c = z;
    }

    public static Vec3 func_72443_a(double x, double y, double z) {
        return new Vec3(x, y, z);
    }

    public Vec3 func_72441_c(double x, double y, double z) {
        return new Vec3(field_72450_a + x, field_72448_b + y, field_72449_c + z);
    }

    /** The vector from this point to the other one (other minus this). */
    public Vec3 func_72444_a(Vec3 other) {
        return new Vec3(other.field_72450_a - field_72450_a, other.field_72448_b - field_72448_b, other.field_72449_c - field_72449_c);
    }

    public double func_72430_b(Vec3 other) {
        return field_72450_a * other.field_72450_a + field_72448_b * other.field_72448_b + field_72449_c * other.field_72449_c;
    }

    public Vec3 func_72431_c(Vec3 o) {
        return new Vec3(field_72448_b * o.field_72449_c - field_72449_c * o.field_72448_b,
                field_72449_c * o.field_72450_a - field_72450_a * o.field_72449_c,
                field_72450_a * o.field_72448_b - field_72448_b * o.field_72450_a);
    }

    public double func_72433_c() {
        return Math.sqrt(func_72430_b(this));
    }

    public Vec3 func_72432_b() {
        double length = func_72433_c();
        return length < 1.0E-4D ? new Vec3(0, 0, 0) : new Vec3(field_72450_a / length, field_72448_b / length, field_72449_c / length);
    }

    public double func_72438_d(Vec3 other) {
        return func_72444_a(other).func_72433_c();
    }

    @Override
    public String toString() {
        return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")";
    }
}
