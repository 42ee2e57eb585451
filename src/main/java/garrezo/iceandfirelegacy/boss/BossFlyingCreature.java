package garrezo.iceandfirelegacy.boss;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

/**
 * A small passive flier that flits about the air a few blocks above the ground and attacks
 * nothing.
 */
abstract class BossFlyingCreature extends EntityCreature {
    private final BossFlight flight = new BossFlight(this);

    BossFlyingCreature(World world, float width, float height, double health) {
        super(world);
        func_70105_a(width, height);
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(health);
        func_70606_j((float) health);
    }

    @Override
    public void func_70612_e(float strafe, float forward) {
        // Only the server moves the body, at speed 0.2 and never toward a quarry. Vanilla movement
        // is skipped entirely.
        if (!field_70170_p.field_72995_K) flight.fly(null, 0.2D);
    }

    /**
     * The override is left empty so these fliers take no fall damage.
     */
    @Override
    protected void func_70069_a(float distance) {
    }
}
