package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * Fireball of the boss module: a BossProjectile that deals 8.
 */
public class BetterFireball extends BossProjectile {
    public BetterFireball(World world) {
        // Each projectile deals 8 to the first living entity it meets, then is spent.
        super(world, 8.0F);
    }
}
