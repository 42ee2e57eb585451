// Stand-in for Minecraft 1.7.10's EntityAnimal (host): only what this mod calls.
package net.minecraft.entity.passive;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityAnimal extends net.minecraft.entity.EntityAgeable {
    private int inLove;

    public EntityAnimal(World world) {
        super(world);
    }

    // Which item makes this animal ready to breed; a plain animal has none.
    public boolean func_70877_b(ItemStack stack) {
        return false;
    }

    public void func_146082_f(EntityPlayer player) {
        this.inLove = 600;
    }

    public boolean func_70880_s() {
        return this.inLove > 0;
    }

    public void func_70875_t() {
        this.inLove = 0;
    }

    public boolean func_70878_b(EntityAnimal other) {
        return other != this && other.getClass() == this.getClass() && this.func_70880_s() && other.func_70880_s();
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if (this.inLove > 0) {
            --this.inLove;
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74768_a("InLove", this.inLove);
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        this.inLove = nbt.func_74762_e("InLove");
    }
}
