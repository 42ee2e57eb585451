package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * Thunder bolt of the boss module: a BossProjectile that deals 10.
 */
public class ThunderBolt extends BossProjectile {
    public ThunderBolt(World world) {
        // Hits for 10, the same as a PurplePower orb.
        super(world, 10.0F);
    }
}
