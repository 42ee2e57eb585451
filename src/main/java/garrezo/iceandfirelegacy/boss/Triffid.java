package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The Triffid: a hostile walker with Triffid_stats.
 */
public class Triffid extends BossMob {
    public Triffid(World world) {
        // Triffid_stats is one object shared by every Triffid.
        super(world, BossContent.Triffid_stats, 1.2F, 2.5F, true);
    }
}
