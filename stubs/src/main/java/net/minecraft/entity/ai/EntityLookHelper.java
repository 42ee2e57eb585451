// Stand-in for Minecraft 1.7.10's EntityLookHelper (host): only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MathHelper;

public class EntityLookHelper {
    private final EntityLiving entity;
    private boolean looking;
    private double lookX;
    private double lookY;
    private double lookZ;
    private float yawSpeed;
    private float pitchSpeed;

    public EntityLookHelper(EntityLiving entity) {
        this.entity = entity;
    }

    public void func_75651_a(Entity target, float yawSpeed, float pitchSpeed) {
        double y = target instanceof EntityLivingBase
            ? target.field_70163_u + (double) target.func_70047_e()
            : (target.field_70121_D.field_72338_b + target.field_70121_D.field_72337_e) / 2.0;
        this.lookAt(target.field_70165_t, y, target.field_70161_v, yawSpeed, pitchSpeed);
    }

    // Host: look at a point with the given turn limits (degrees per tick).
    public void lookAt(double x, double y, double z, float yawSpeed, float pitchSpeed) {
        this.lookX = x;
        this.lookY = y;
        this.lookZ = z;
        this.yawSpeed = yawSpeed;
        this.pitchSpeed = pitchSpeed;
        this.looking = true;
    }

    // Host tick: turns head yaw and pitch toward the point asked for this tick, else eases the
    // head back to the body.
    public void update() {
        EntityLiving e = this.entity;
        // The game zeroes pitch each tick first, so pitch always turns from level.
        if (this.looking) {
            this.looking = false;
            double dx = this.lookX - e.field_70165_t;
            double dy = this.lookY - (e.field_70163_u + (double) e.func_70047_e());
            double dz = this.lookZ - e.field_70161_v;
            double flat = Math.sqrt(dx * dx + dz * dz);
            float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
            float pitch = (float) -(Math.atan2(dy, flat) * 180.0 / Math.PI);
            e.field_70125_A = turn(e.field_70125_A, pitch, this.pitchSpeed);
            e.field_70759_as = turn(e.field_70759_as, yaw, this.yawSpeed);
        } else {
            e.field_70125_A = turn(e.field_70125_A, 0.0F, 10.0F);
            e.field_70759_as = turn(e.field_70759_as, e.field_70761_aq, 10.0F);
        }
        // The head never turns more than 75 degrees away from the body.
        float off = MathHelper.func_76142_g(e.field_70759_as - e.field_70761_aq);
        // The game applies this clamp only while the navigator has a path.
        if (off < -75.0F) {
            e.field_70759_as = e.field_70761_aq - 75.0F;
        } else if (off > 75.0F) {
            e.field_70759_as = e.field_70761_aq + 75.0F;
        }
    }

    static float turn(float from, float to, float max) {
        float change = MathHelper.func_76131_a(MathHelper.func_76142_g(to - from), -max, max);
        return from + change;
    }
}
