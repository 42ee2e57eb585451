package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The Mantis: a hostile walker with Mantis_stats.
 */
public class Mantis extends BossMob {
    public Mantis(World world) {
        // Mantis_stats is one object shared by every Mantis built.
        super(world, BossContent.Mantis_stats, 1.5F, 2.5F, true);
    }
}
