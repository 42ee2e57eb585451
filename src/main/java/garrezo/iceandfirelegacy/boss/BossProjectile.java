package garrezo.iceandfirelegacy.boss;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * Base of the boss projectiles: not living, so SpawnDirector never treats them as a species. Each
 * flies straight along its motion, with no gravity or drag, hurts the first living entity it meets
 * and vanishes; a block in its way or 200 ticks of flight also end it.
 */
abstract class BossProjectile extends Entity {
    private final float damage;
    private int life;
    /** The entity credited with the hit; null for a projectile nobody launched. */
    protected EntityLivingBase thrower;

    BossProjectile(World world, float damage) {
        super(world);
        this.damage = damage;
        // Every boss projectile is a 0.5 cube.
        func_70105_a(0.5F, 0.5F);
    }

    @Override
    protected void func_70088_a() {
    }

    /**
     * Starts the flight from the thrower's eyes with the given motion per tick.
     */
    public void launch(EntityLivingBase thrower, double motionX, double motionY, double motionZ) {
        this.thrower = thrower;
        // The thrower is read here, so launch needs a non-null thrower even though step() accepts
        // null.
        func_70012_b(thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e(), thrower.field_70161_v, thrower.field_70177_z, thrower.field_70125_A);
        field_70159_w = motionX; field_70181_x = motionY; field_70179_y = motionZ;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // life is saved with the entity, so a reload does not restart the 200-tick limit.
        if (step(this, thrower, damage) || ++life > 200) func_70106_y();
    }

    /**
     * One tick of flight for any boss projectile, living or not. On the server the nearest living
     * entity inside the box swept by this tick's motion is hurt, with the projectile as the direct
     * source and the thrower as the one credited (so BossBalance caps it like the thrower's own
     * hits); the thrower itself is never hit. Returns true when the projectile is spent, by a hit
     * or by a block on its path; otherwise it moves on by its motion.
     */
    static boolean step(Entity self, EntityLivingBase thrower, float damage) {
        double x = self.field_70165_t, y = self.field_70163_u, z = self.field_70161_v;
        double mx = self.field_70159_w, my = self.field_70181_x, mz = self.field_70179_y;
        if (!self.field_70170_p.field_72995_K) {
            EntityLivingBase victim = null;
            double nearest = Double.MAX_VALUE;
            // The box swept by this tick's motion is grown by 0.3 on each side, so near misses
            // still hit.
            for (Object o : self.field_70170_p.func_72872_a(EntityLivingBase.class, self.field_70121_D.func_72321_a(mx, my, mz).func_72314_b(0.3D, 0.3D, 0.3D))) {
                EntityLivingBase e = (EntityLivingBase) o;
                // The self check matters because step() also serves living projectiles.
                if (e == self || e == thrower || !e.func_70089_S()) continue;
                double d = self.func_70068_e(e);
                if (d < nearest) { nearest = d; victim = e; }
            }
            if (victim != null) {
                // With no thrower, the projectile itself is credited.
                victim.func_70097_a(DamageSource.func_76354_b(self, thrower != null ? thrower : self), damage);
                return true;
            }
            // Entities are checked before blocks, so an entity in front of a wall is still hit.
            if (self.field_70170_p.func_72933_a(Vec3.func_72443_a(x, y, z), Vec3.func_72443_a(x + mx, y + my, z + mz)) != null) return true;
        }
        // Motion is never changed here, so the path stays a straight line with no gravity.
        self.func_70107_b(x + mx, y + my, z + mz);
        return false;
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        tag.func_74768_a("Life", life);
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        life = tag.func_74762_e("Life");
    }
}
