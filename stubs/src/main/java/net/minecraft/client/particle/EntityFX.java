// Stand-in for Minecraft 1.7.10's EntityFX (host): only what this mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/** A particle: an entity that lives for a number of ticks and is drawn as a camera-facing quad. */
public class EntityFX extends Entity {
    /** The camera position of the frame being drawn. */
    public static double field_70556_an;
    public static double field_70554_ao;
    public static double field_70555_ap;

    /** Age and lifetime in ticks. */
    protected int field_70546_d;
    protected int field_70547_e = 20;
    /** Quad half-size factor. */
    protected float field_70544_f = 1.0F;
    /** Colour channels 0..1. */
    protected float field_70552_h = 1.0F;
    protected float field_70553_i = 1.0F;
    protected float field_70551_j = 1.0F;

    public EntityFX(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world);
        func_70107_b(x, y, z);
        field_70169_q = x;
        field_70167_r = y;
        field_70166_s = z;
        // Minecraft adds random spread to this motion and randomises lifetime and size; this stub
        // keeps the given motion, 20 ticks and size 1.
        field_70159_w = motionX;
        field_70181_x = motionY;
        field_70179_y = motionZ;
    }

    /** Which batch draws it: 3 draws its own batch, the others are drawn in an open quad batch. */
    public int func_70537_b() {
        return 0;
    }

    /** The light packed for the lightmap (sky and block halves) from the light level where it is. */
    public int func_70070_b(float partialTicks) {
        int light = field_70170_p.func_72957_l(MathHelper.func_76128_c(field_70165_t),
                MathHelper.func_76128_c(field_70163_u), MathHelper.func_76128_c(field_70161_v));
        return light << 20 | light << 4;
    }

    public void func_70538_b(float r, float g, float b) {
        field_70552_h = r;
        field_70553_i = g;
        field_70551_j = b;
    }

    public EntityFX func_70541_f(float factor) {
        field_70544_f *= factor;
        return this;
    }

    /** Ages by one tick (dies past its lifetime) and moves by its motion. */
    @Override
    public void func_70071_h_() {
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        if (field_70546_d++ >= field_70547_e) {
            func_70106_y();
            return;
        }
        // No gravity, drag or collision here, unlike Minecraft's particles.
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
    }

    /** Adds the particle's quad, facing the camera along the given screen axes, to the open batch. */
    public void func_70539_a(Tessellator t, float partialTicks, float rotX, float rotXZ, float rotZ, float rotYZ, float rotXY) {
        float size = 0.1F * field_70544_f;
        float x = (float) (field_70169_q + (field_70165_t - field_70169_q) * partialTicks - field_70556_an);
        float y = (float) (field_70167_r + (field_70163_u - field_70167_r) * partialTicks - field_70554_ao);
        float z = (float) (field_70166_s + (field_70161_v - field_70166_s) * partialTicks - field_70555_ap);
        t.func_78369_a(field_70552_h, field_70553_i, field_70551_j, 1.0F);
        t.func_78374_a(x - rotX * size - rotYZ * size, y - rotXZ * size, z - rotZ * size - rotXY * size, 1, 1);
        t.func_78374_a(x - rotX * size + rotYZ * size, y + rotXZ * size, z - rotZ * size + rotXY * size, 1, 0);
        t.func_78374_a(x + rotX * size + rotYZ * size, y + rotXZ * size, z + rotZ * size + rotXY * size, 0, 0);
        t.func_78374_a(x + rotX * size - rotYZ * size, y - rotXZ * size, z + rotZ * size - rotXY * size, 0, 1);
    }
}
