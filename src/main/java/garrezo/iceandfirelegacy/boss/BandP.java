package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The "Criminal" boss: a hostile walker with BandP_stats.
 */
public class BandP extends BossMob {
    public BandP(World world) {
        // The mob is 0.6 by 1.8 blocks, and true gives it the vanilla melee task.
        super(world, BossContent.BandP_stats, 0.6F, 1.8F, true);
    }
}
