// Stand-in for Minecraft 1.7.10's EntitySkeleton (host): only what this mod calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntitySkeleton extends net.minecraft.entity.monster.EntityMob {
    // 0 a plain skeleton, 1 a wither skeleton.
    private int skeletonType;

    public EntitySkeleton(World world) {
        super(world);
    }

    public int func_82202_m() {
        return this.skeletonType;
    }

    // Host: makes a plain (0) or wither (1) skeleton.
    public void setSkeletonType(int type) {
        // Minecraft also resizes a wither skeleton and makes it fire-immune.
        this.skeletonType = type;
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74774_a("SkeletonType", (byte) this.skeletonType);
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        this.skeletonType = nbt.func_74771_c("SkeletonType");
    }

    @Override
    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.UNDEAD;
    }
}
