package garrezo.iceandfirelegacy.boss;

import net.minecraft.world.World;

/**
 * A hostile boss that flies: it heads straight for its target (or wanders the air without one)
 * instead of walking, and strikes the target once in reach.
 */
abstract class BossFlyingMob extends BossMob {
    private final BossFlight flight = new BossFlight(this);

    BossFlyingMob(World world, MobStats stats, float width, float height) {
        super(world, stats, width, height, false);
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // This runs after super, so the target picked this tick is the one struck.
        if (!field_70170_p.field_72995_K) flight.strike(func_70638_az());
    }

    @Override
    public void func_70612_e(float strafe, float forward) {
        // Vanilla walking is replaced on the server. The flier heads for its target at 0.3, or
        // wanders without one.
        if (!field_70170_p.field_72995_K) flight.fly(func_70638_az(), 0.3D);
    }

    @Override
    protected void func_70069_a(float distance) {
    }
}
