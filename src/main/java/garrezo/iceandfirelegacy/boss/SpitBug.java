package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The "Spit Bug": a hostile walker with SpitBug_stats.
 */
public class SpitBug extends BossMob {
    public SpitBug(World world) {
        // SpitBug_stats is shared by every Spit Bug.
        super(world, BossContent.SpitBug_stats, 1.0F, 1.0F, true);
    }
}
