package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * Laser ball of the boss module: a BossProjectile that deals 7.
 */
public class LaserBall extends BossProjectile {
    /**
     * The 7 is the damage BossProjectile deals on each hit.
     */
    public LaserBall(World world) {
        super(world, 7.0F);
    }
}
