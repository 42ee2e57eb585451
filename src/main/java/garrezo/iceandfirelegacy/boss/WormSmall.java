package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The "Small Worm": a hostile walker with WormSmall_stats.
 */
public class WormSmall extends BossMob {
    public WormSmall(World world) {
        // The smallest floats of the worms: 0.5, against 0.8 and 1.2.
        super(world, BossContent.WormSmall_stats, 0.5F, 0.5F, true);
    }
}
