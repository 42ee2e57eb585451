// Stand-in for Minecraft 1.7.10's EntityTameable (host): only what this mod calls.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAISit;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityTameable extends net.minecraft.entity.passive.EntityAnimal {
    protected EntityAISit field_70911_d = new EntityAISit(this);
    private boolean tamed;
    private boolean sitting;
    private String ownerId = "";

    public EntityTameable(World world) {
        super(world);
    }

    public boolean func_70909_n() {
        return this.tamed;
    }

    public void func_70903_f(boolean tamed) {
        this.tamed = tamed;
    }

    public boolean func_70906_o() {
        return this.sitting;
    }

    public void func_70904_g(boolean sitting) {
        this.sitting = sitting;
    }

    // The owner's UUID as a string, "" when there is none.
    public String func_152113_b() {
        return this.ownerId;
    }

    public void func_152115_b(String ownerId) {
        this.ownerId = ownerId == null ? "" : ownerId;
    }

    // The owner when that player is in this world.
    public EntityLivingBase func_70902_q() {
        if (this.ownerId.isEmpty()) {
            return null;
        }
        for (Object o : this.field_70170_p.field_73010_i) {
            EntityPlayer player = (EntityPlayer) o;
            if (this.ownerId.equals(player.func_110124_au().toString())) {
                return player;
            }
        }
        return null;
    }

    // A tamed animal is on its owner's side.
    @Override
    public boolean func_142014_c(EntityLivingBase other) {
        if (this.tamed && other != null && other == this.func_70902_q()) {
            return true;
        }
        return super.func_142014_c(other);
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74778_a("Owner", this.ownerId);
        nbt.func_74757_a("Sitting", this.sitting);
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        this.func_152115_b(nbt.func_74779_i("Owner"));
        this.tamed = !this.ownerId.isEmpty();
        this.sitting = nbt.func_74767_n("Sitting");
        this.field_70911_d.func_75270_a(this.sitting);
    }
}
