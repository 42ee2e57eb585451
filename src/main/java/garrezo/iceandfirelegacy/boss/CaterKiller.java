package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The CaterKiller: a hostile walker with CaterKiller_stats.
 */
public class CaterKiller extends BossMob {
    public CaterKiller(World world) {
        // The CaterKiller is 2.0 wide and 2.5 tall, and as a walker it gets the melee task.
        super(world, BossContent.CaterKiller_stats, 2.0F, 2.5F, true);
    }
}
