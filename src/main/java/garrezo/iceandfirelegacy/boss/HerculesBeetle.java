package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The "Hercules Beetle": a hostile walker with HerculesBeetle_stats.
 */
public class HerculesBeetle extends BossMob {
    public HerculesBeetle(World world) {
        // The beetle is 2.5 wide and 2.0 tall, and as a walker it gets the melee task.
        super(world, BossContent.HerculesBeetle_stats, 2.5F, 2.0F, true);
    }
}
