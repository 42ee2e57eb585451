package garrezo.iceandfirelegacy.boss;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * A living orb that flies like a boss projectile: straight along its motion, hurting the first
 * living entity it meets for 10 and vanishing then, on a block or after 200 ticks. Being living it
 * can itself be struck down; SpawnDirector skips it by name.
 */
public class PurplePower extends EntityLiving {
    /**
     * Ticks flown, saved as "Life", so a reloaded orb keeps counting toward 200.
     */
    private int life;
    /** The entity credited with the hit; null for an orb nobody launched. */
    protected EntityLivingBase thrower;

    public PurplePower(World world) {
        super(world);
        func_70105_a(0.8F, 0.8F);
        // Maximum and current health are both 10, so a single 10-point hit kills it.
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(10.0D);
        func_70606_j(10.0F);
    }

    /**
     * Starts the flight from the thrower's eyes with the given motion per tick.
     */
    public void launch(EntityLivingBase thrower, double motionX, double motionY, double motionZ) {
        this.thrower = thrower;
        // It takes the thrower's yaw and pitch only for facing; the motion alone sets the path.
        func_70012_b(thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e(), thrower.field_70161_v, thrower.field_70177_z, thrower.field_70125_A);
        field_70159_w = motionX; field_70181_x = motionY; field_70179_y = motionZ;
    }

    /**
     * Replaces walking, gravity and drag with one projectile step a tick.
     */
    @Override
    public void func_70612_e(float strafe, float forward) {
        // Either one ends it: step returning true, or the 201st tick of flight.
        if (BossProjectile.step(this, thrower, 10.0F) || ++life > 200) func_70106_y();
    }

    /**
     * Empty, so it takes no fall damage; it never falls under gravity anyway.
     */
    @Override
    protected void func_70069_a(float distance) {
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74768_a("Life", life);
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        life = nbt.func_74762_e("Life");
    }
}
