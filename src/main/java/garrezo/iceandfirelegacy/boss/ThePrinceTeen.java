package garrezo.iceandfirelegacy.boss;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * "The Young Prince": a rideable flier that walks when unridden, and grows into "The Young Adult
 * Prince" after ThePrince.GROW_AGE ticks.
 */
public class ThePrinceTeen extends BossMount {
    /**
     * Its own counter starts at 0, so this stage also lives a full GROW_AGE.
     */
    private int age;

    public ThePrinceTeen(World world) {
        super(world, 2.0F, 1.6F, 60.0D, 6.0F, false);
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // Server only. It uses the same rules as the first stage, including the wait while ridden.
        if (!field_70170_p.field_72995_K && ++age >= ThePrince.GROW_AGE) ThePrince.grow(this, "The Young Adult Prince");
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74768_a("PrinceAge", age);
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        age = nbt.func_74762_e("PrinceAge");
    }
}
