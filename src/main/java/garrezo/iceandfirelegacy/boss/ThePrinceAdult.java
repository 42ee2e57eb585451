package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * "The Young Adult Prince", the prince's last stage: a rideable flier that walks when unridden.
 */
public class ThePrinceAdult extends BossMount {
    public ThePrinceAdult(World world) {
        // The last stage: it keeps no age and never grows further.
        super(world, 3.0F, 2.4F, 80.0D, 10.0F, false);
    }
}
