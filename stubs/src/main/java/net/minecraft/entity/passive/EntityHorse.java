// Stand-in for Minecraft 1.7.10's EntityHorse (host): only what this mod calls.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityHorse extends net.minecraft.entity.passive.EntityAnimal {
    private int horseType;
    private boolean horseTamed;

    public EntityHorse(World world) {
        super(world);
    }

    public void func_110214_p(int type) {
        this.horseType = type;
    }

    public void func_110234_j(boolean tamed) {
        this.horseTamed = tamed;
    }

    // Zombie (3) and skeleton (4) horses are undead.
    @Override
    public EnumCreatureAttribute func_70668_bt() {
        return this.horseType == 3 || this.horseType == 4 ? EnumCreatureAttribute.UNDEAD : super.func_70668_bt();
    }

    @Override
    public EntityAgeable func_90011_a(EntityAgeable mate) {
        // Minecraft mixes the parents (a horse and a donkey make a mule) and picks the variant at
        // random; this stub copies this horse's type.
        EntityHorse child = new EntityHorse(this.field_70170_p);
        child.func_110214_p(this.horseType);
        return child;
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74768_a("Type", this.horseType);
        nbt.func_74757_a("Tame", this.horseTamed);
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        this.horseType = nbt.func_74762_e("Type");
        this.horseTamed = nbt.func_74767_n("Tame");
    }
}
