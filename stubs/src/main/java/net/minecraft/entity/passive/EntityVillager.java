// Stand-in for Minecraft 1.7.10's EntityVillager (host): only what this mod calls.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityVillager extends net.minecraft.entity.EntityAgeable {
    private int profession;

    public EntityVillager(World world) {
        super(world);
    }

    public void func_70938_b(int profession) {
        this.profession = profession;
    }

    @Override
    public EntityAgeable func_90011_a(EntityAgeable mate) {
        // Minecraft gives the child a random profession; this stub copies the parent's.
        EntityVillager child = new EntityVillager(this.field_70170_p);
        child.func_70938_b(this.profession);
        return child;
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74768_a("Profession", this.profession);
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        this.profession = nbt.func_74762_e("Profession");
    }
}
