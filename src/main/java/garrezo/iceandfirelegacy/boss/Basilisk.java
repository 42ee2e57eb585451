package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The Basilisk: a hostile walker with Basilisk_stats.
 */
public class Basilisk extends BossMob {
    public Basilisk(World world) {
        // The Basilisk is 2.0 wide and 1.5 tall, and as a walker it gets the melee task.
        super(world, BossContent.Basilisk_stats, 2.0F, 1.5F, true);
    }
}
