package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The "Jumpy Bug": a hostile walker with TrooperBug_stats.
 */
public class TrooperBug extends BossMob {
    public TrooperBug(World world) {
        // Uses TrooperBug_stats, although its shown name is "Jumpy Bug".
        super(world, BossContent.TrooperBug_stats, 1.5F, 2.0F, true);
    }
}
