package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The "Leonopteryx": a rideable flier, hostile while wild.
 */
public class Leon extends BossMount {
    /**
     * The final true sets it apart from the prince stages, which pass false.
     */
    public Leon(World world) {
        super(world, 3.0F, 2.5F, 80.0D, 10.0F, true);
    }
}
