package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The "Bird": a passive flier.
 */
public class Cockateil extends BossFlyingCreature {
    public Cockateil(World world) {
        // It has 8 health in a 0.5 by 0.6 block body.
        super(world, 0.5F, 0.6F, 8.0D);
    }
}
