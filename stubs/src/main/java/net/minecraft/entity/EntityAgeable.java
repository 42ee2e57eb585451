// Stand-in for Minecraft 1.7.10's EntityAgeable (host): only what this mod calls.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityAgeable extends net.minecraft.entity.EntityCreature {
    // Below zero: a child growing up; above zero: a breeding cooldown running down.
    private int growingAge;
    private boolean childSized;

    public EntityAgeable(World world) {
        super(world);
    }

    public abstract EntityAgeable func_90011_a(EntityAgeable mate);

    public int func_70874_b() {
        return this.growingAge;
    }

    public void func_70873_a(int age) {
        // Age stays in this field only; the real class also sends it to clients through the data
        // watcher.
        this.growingAge = age;
        this.func_98054_a(this.func_70631_g_());
    }

    @Override
    public boolean func_70631_g_() {
        return this.growingAge < 0;
    }

    // A child has half the size of an adult.
    public void func_98054_a(boolean child) {
        if (child != this.childSized) {
            float factor = child ? 0.5F : 2.0F;
            this.childSized = child;
            this.func_70105_a(this.field_70130_N * factor, this.field_70131_O * factor);
        }
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if (this.growingAge < 0) {
            this.func_70873_a(this.growingAge + 1);
        } else if (this.growingAge > 0) {
            this.func_70873_a(this.growingAge - 1);
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74768_a("Age", this.growingAge);
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        this.func_70873_a(nbt.func_74762_e("Age"));
    }
}
