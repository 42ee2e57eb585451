package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * Acid spit of the boss module: a BossProjectile that deals 5.
 */
public class Acid extends BossProjectile {
    /**
     * Each projectile deals 5 to the first living entity it meets, then is spent.
     */
    public Acid(World world) {
        super(world, 5.0F);
    }
}
