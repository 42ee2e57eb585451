package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The "Large Worm": a hostile walker with WormLarge_stats.
 */
public class WormLarge extends BossMob {
    public WormLarge(World world) {
        // Only the stats and the two floats tell the three worms apart.
        super(world, BossContent.WormLarge_stats, 1.2F, 1.2F, true);
    }
}
