package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The "Butterfly": a passive flier.
 */
public class EntityButterfly extends BossFlyingCreature {
    public EntityButterfly(World world) {
        // It has 4 health in a 0.5 wide, 0.4 tall body.
        super(world, 0.5F, 0.4F, 4.0D);
    }
}
