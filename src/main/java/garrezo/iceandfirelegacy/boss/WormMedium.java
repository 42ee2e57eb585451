package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The "Medium Worm": a hostile walker with WormMedium_stats.
 */
public class WormMedium extends BossMob {
    public WormMedium(World world) {
        // Its floats lie between those of the small and the large worm.
        super(world, BossContent.WormMedium_stats, 0.8F, 0.8F, true);
    }
}
