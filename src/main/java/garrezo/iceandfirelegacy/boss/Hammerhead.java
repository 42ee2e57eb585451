package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The Hammerhead: a hostile walker with Hammerhead_stats.
 */
public class Hammerhead extends BossMob {
    public Hammerhead(World world) {
        // The Hammerhead is 2.0 by 2.0 blocks, and as a walker it gets the melee task.
        super(world, BossContent.Hammerhead_stats, 2.0F, 2.0F, true);
    }
}
