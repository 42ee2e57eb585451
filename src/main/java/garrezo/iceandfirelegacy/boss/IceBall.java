package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * Ice ball of the boss module: a BossProjectile that deals 6.
 */
public class IceBall extends BossProjectile {
    /**
     * The 6 is the damage BossProjectile deals on each hit.
     */
    public IceBall(World world) {
        super(world, 6.0F);
    }
}
