// Stand-in for Minecraft 1.7.10's MovingObjectPosition (host): only what this mod calls.
package net.minecraft.util;

public class MovingObjectPosition {
    public enum MovingObjectType { BLOCK }

    public MovingObjectType field_72313_a;
    public int field_72311_b;
    public int field_72312_c;
    public int field_72309_d;
    /** Side 0 to 5: down, up, -Z, +Z, -X, +X. */
    public int field_72310_e;
    public Vec3 field_72307_f;

    public MovingObjectPosition(int x, int y, int z, int side, Vec3 hit) {
        field_72313_a = MovingObjectType.BLOCK;
        field_72311_b = x;
        field_72312_c = y;
        field_72309_d = z;
        field_72310_e = side;
        field_72307_f = Vec3.func_72443_a(hit.field_72450_a, hit.field_72448_b, hit.field_72449_c);
    }
}
