package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The Brutalfly: a hostile flier with Brutalfly_stats.
 */
public class Brutalfly extends BossFlyingMob {
    public Brutalfly(World world) {
        // The Brutalfly is 1.5 wide and 1.2 tall, a flier with no walking melee task.
        super(world, BossContent.Brutalfly_stats, 1.5F, 1.2F);
    }
}
