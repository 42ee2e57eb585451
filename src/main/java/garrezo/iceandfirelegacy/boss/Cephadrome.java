package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * The Cephadrome: a rideable flier, hostile while wild.
 */
public class Cephadrome extends BossMount {
    public Cephadrome(World world) {
        // It has 60 health and 8 damage. Its width of 3.0 is the example used in
        // BossFlight.strike.
        super(world, 3.0F, 2.0F, 60.0D, 8.0F, true);
    }
}
