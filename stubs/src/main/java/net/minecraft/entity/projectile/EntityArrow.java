// Stand-in for Minecraft 1.7.10's EntityArrow (host): only what this mod calls.
package net.minecraft.entity.projectile;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * An arrow: flies along its motion with gravity, hurts the first living entity in its path
 * (speed times damage, credited to the shooter), sticks in blocks and can then be picked up.
 */
public class EntityArrow extends Entity {
    /** 0: cannot be picked up, 1: a player can pick it up, 2: only a creative player. */
    public int field_70251_a;
    public Entity shootingEntity;
    private double damage = 2.0D;
    private int knockback;
    private boolean critical;
    private boolean inGround;
    private int ticksInGround;
    private int ticksInAir;

    public EntityArrow(World world) {
        super(world);
        func_70105_a(0.5F, 0.5F);
    }

    /** Shot by a shooter toward a target, at the given speed with a spread of inaccuracy. */
    public EntityArrow(World world, EntityLivingBase shooter, EntityLivingBase target, float speed, float inaccuracy) {
        this(world);
        shootingEntity = shooter;
        if (shooter instanceof EntityPlayer) field_70251_a = 1;
        double y = shooter.field_70163_u - shooter.field_70129_M + shooter.func_70047_e() - 0.1D;
        // The arrow starts at the shooter's own x and z, while vanilla moves the start one block
        // horizontally toward the target.
        func_70107_b(shooter.field_70165_t, y, shooter.field_70161_v);
        double dx = target.field_70165_t - shooter.field_70165_t;
        double dy = target.field_70121_D.field_72338_b + target.field_70131_O / 3.0F - y;
        double dz = target.field_70161_v - shooter.field_70161_v;
        double flat = Math.sqrt(dx * dx + dz * dz);
        if (flat >= 1.0E-7D) setHeading(dx, dy + flat * 0.2D, dz, speed, inaccuracy);
    }

    /** Shot by a shooter along its facing; velocity 2 gives 3 blocks a tick. */
    public EntityArrow(World world, EntityLivingBase shooter, float velocity) {
        this(world);
        shootingEntity = shooter;
        if (shooter instanceof EntityPlayer) field_70251_a = 1;
        // The arrow starts at the shooter's centre, while vanilla shifts the start 0.16 blocks
        // sideways from it.
        func_70012_b(shooter.field_70165_t, shooter.field_70163_u - shooter.field_70129_M + shooter.func_70047_e() - 0.1D, shooter.field_70161_v,
                shooter.field_70177_z, shooter.field_70125_A);
        Vec3 look = shooter.func_70040_Z();
        setHeading(look.field_72450_a, look.field_72448_b, look.field_72449_c, velocity * 1.5F, 1.0F);
    }

    private void setHeading(double x, double y, double z, float speed, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        x = x / length + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        y = y / length + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        z = z / length + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        field_70159_w = x * speed;
        field_70181_x = y * speed;
        field_70179_y = z * speed;
        faceMotion();
        ticksInGround = 0;
    }

    private void faceMotion() {
        double flat = Math.sqrt(field_70159_w * field_70159_w + field_70179_y * field_70179_y);
        field_70177_z = (float) Math.toDegrees(Math.atan2(field_70159_w, field_70179_y));
        field_70125_A = (float) Math.toDegrees(Math.atan2(field_70181_x, flat));
    }

    public void func_70239_b(double damage) {
        this.damage = damage;
    }

    public double func_70242_d() {
        return damage;
    }

    /** Knockback strength added on a hit. */
    public void func_70240_a(int knockback) {
        this.knockback = knockback;
    }

    /** A critical (fully drawn) arrow deals extra damage. */
    public void func_70243_d(boolean critical) {
        this.critical = critical;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (inGround) {
            // A stuck arrow here stays stuck even when its block is removed, while vanilla frees
            // it and lets it fall again once the block it hit is gone.
            if (++ticksInGround >= 1200) func_70106_y();
            else pickUp();
            return;
        }
        ticksInAir++;
        Vec3 from = Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v);
        Vec3 to = Vec3.func_72443_a(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        MovingObjectPosition blockHit = field_70170_p.func_72933_a(Vec3.func_72443_a(from.field_72450_a, from.field_72448_b, from.field_72449_c), to);
        double reach = blockHit != null ? from.func_72438_d(blockHit.field_72307_f) : Double.MAX_VALUE;
        EntityLivingBase victim = null;
        // Only living entities are candidates here, while vanilla tests every entity that can be
        // collided with.
        List<?> near = field_70170_p.func_72872_a(EntityLivingBase.class, field_70121_D.func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_72314_b(1.0D, 1.0D, 1.0D));
        for (Object o : near) {
            EntityLivingBase candidate = (EntityLivingBase) o;
            if (!candidate.func_70067_L() || candidate == shootingEntity && ticksInAir < 5) continue;
            MovingObjectPosition hit = candidate.field_70121_D.func_72314_b(0.3D, 0.3D, 0.3D).func_72327_a(from, to);
            if (hit != null && from.func_72438_d(hit.field_72307_f) < reach) {
                reach = from.func_72438_d(hit.field_72307_f);
                victim = candidate;
            }
        }
        if (victim != null) {
            hitEntity(victim);
        } else if (blockHit != null) {
            func_70107_b(blockHit.field_72307_f.field_72450_a, blockHit.field_72307_f.field_72448_b, blockHit.field_72307_f.field_72449_c);
            field_70159_w = field_70181_x = field_70179_y = 0.0D;
            inGround = true;
            critical = false;
            return;
        }
        if (field_70128_L) return;
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        faceMotion();
        double drag = func_70090_H() ? 0.8D : 0.99D;
        field_70159_w *= drag;
        field_70181_x = field_70181_x * drag - 0.05D;
        field_70179_y *= drag;
    }

    private void hitEntity(EntityLivingBase victim) {
        double speed = Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
        int amount = (int) Math.ceil(speed * damage);
        if (critical) amount += field_70146_Z.nextInt(amount / 2 + 2);
        DamageSource source = new EntityDamageSource("arrow", this, shootingEntity).setProjectile();
        if (func_70027_ad()) victim.func_70015_d(5);
        if (victim.func_70097_a(source, amount)) {
            double flat = Math.sqrt(field_70159_w * field_70159_w + field_70179_y * field_70179_y);
            if (knockback > 0 && flat > 0.0D) {
                victim.func_70024_g(field_70159_w * knockback * 0.6D / flat, 0.1D, field_70179_y * knockback * 0.6D / flat);
            }
            func_70106_y();
        } else {
            field_70159_w *= -0.1D;
            field_70181_x *= -0.1D;
            field_70179_y *= -0.1D;
            field_70177_z += 180.0F;
            ticksInAir = 0;
        }
    }

    /** A stuck arrow touched by a player goes into the inventory when it may be picked up. */
    private void pickUp() {
        if (field_70170_p.field_72995_K || field_70251_a == 0) return;
        for (Object o : field_70170_p.field_73010_i) {
            EntityPlayer player = (EntityPlayer) o;
            if (field_70128_L || !player.func_70089_S() || !player.field_70121_D.intersects(field_70121_D.func_72314_b(1.0D, 0.5D, 1.0D))) continue;
            boolean creative = player.field_71075_bZ.field_75098_d;
            if (field_70251_a == 2 && !creative) continue;
            if (field_70251_a == 2 || player.field_71071_by.func_70441_a(new ItemStack(Items.field_151032_g, 1))) func_70106_y();
        }
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        tag.func_74780_a("damage", damage);
        tag.func_74768_a("pickup", field_70251_a);
        tag.func_74757_a("inGround", inGround);
        tag.func_74768_a("life", ticksInGround);
        // Knockback and the critical flag are saved here too, though vanilla arrows do not store
        // either.
        tag.func_74768_a("knockback", knockback);
        tag.func_74757_a("critical", critical);
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        if (tag.func_74764_b("damage")) damage = tag.func_74769_h("damage");
        field_70251_a = tag.func_74762_e("pickup");
        inGround = tag.func_74767_n("inGround");
        ticksInGround = tag.func_74762_e("life");
        knockback = tag.func_74762_e("knockback");
        critical = tag.func_74767_n("critical");
    }
}
