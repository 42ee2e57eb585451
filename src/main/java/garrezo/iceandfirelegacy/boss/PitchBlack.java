package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The "Nightmare" boss: a hostile walker with PitchBlack_stats.
 */
public class PitchBlack extends BossMob {
    public PitchBlack(World world) {
        // It reads PitchBlack_stats, even though its shown name is "Nightmare".
        super(world, BossContent.PitchBlack_stats, 2.0F, 3.0F, true);
    }
}
