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
        // Always false here; Minecraft's default accepts wheat.
        return false;
    }

    /**
     * A player holding the breeding item feeds one to an adult that is not in love (a creative
     * player keeps it) and makes it ready to breed.
     */
    @Override
    public boolean func_70085_c(EntityPlayer player) {
        ItemStack stack = player.field_71071_by.currentItem();
        if (stack != null && func_70877_b(stack) && func_70874_b() == 0 && this.inLove <= 0) {
            if (!player.field_71075_bZ.field_75098_d && --stack.field_77994_a <= 0) {
                player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
            }
            func_146082_f(player);
            return true;
        }
        return super.func_70085_c(player);
    }

    public void func_146082_f(EntityPlayer player) {
        // The player is ignored; Minecraft records it as the breeder.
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
