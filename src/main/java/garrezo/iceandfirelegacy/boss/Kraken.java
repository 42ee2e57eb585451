package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * "The Kraken": a hostile flier with Kraken_stats.
 */
public class Kraken extends BossFlyingMob {
    /**
     * Passes the shared Kraken_stats object, so every Kraken gets the same one.
     */
    public Kraken(World world) {
        super(world, BossContent.Kraken_stats, 3.0F, 4.0F);
    }
}
