// Stand-in for Minecraft 1.7.10's EntityTameable (host): only what this mod calls.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAISit;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityTameable extends net.minecraft.entity.passive.EntityAnimal {
    protected EntityAISit field_70911_d = new EntityAISit(this);

    public EntityTameable(World world) {
        super(world);
    }

    // Byte 16 holds sitting (1) and tamed (4), 17 the owner's UUID string, so the tracker copies them.
    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_75682_a(16, Byte.valueOf((byte) 0));
        this.field_70180_af.func_75682_a(17, "");
    }

    private void flag(int bit, boolean on) {
        byte flags = this.field_70180_af.func_75683_a(16);
        this.field_70180_af.func_75692_b(16, Byte.valueOf((byte) (on ? flags | bit : flags & ~bit)));
    }

    public boolean func_70909_n() {
        return (this.field_70180_af.func_75683_a(16) & 4) != 0;
    }

    public void func_70903_f(boolean tamed) {
        flag(4, tamed);
    }

    public boolean func_70906_o() {
        return (this.field_70180_af.func_75683_a(16) & 1) != 0;
    }

    public void func_70904_g(boolean sitting) {
        flag(1, sitting);
    }

    // The owner's UUID as a string, "" when there is none.
    public String func_152113_b() {
        return this.field_70180_af.func_75681_e(17);
    }

    public void func_152115_b(String ownerId) {
        this.field_70180_af.func_75692_b(17, ownerId == null ? "" : ownerId);
    }

    // The owner when that player is in this world.
    public EntityLivingBase func_70902_q() {
        if (this.func_152113_b().isEmpty()) {
            return null;
        }
        for (Object o : this.field_70170_p.field_73010_i) {
            EntityPlayer player = (EntityPlayer) o;
            if (this.func_152113_b().equals(player.func_110124_au().toString())) {
                return player;
            }
        }
        return null;
    }

    // A tamed animal is on its owner's side.
    @Override
    public boolean func_142014_c(EntityLivingBase other) {
        // Minecraft also defers to the owner's team check for other entities; here only the owner
        // itself counts.
        if (this.func_70909_n() && other != null && other == this.func_70902_q()) {
            return true;
        }
        return super.func_142014_c(other);
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        // Minecraft saves the owner id under "OwnerUUID" and converts an old "Owner" name when it
        // loads; this stub uses "Owner" only.
        nbt.func_74778_a("Owner", this.func_152113_b());
        nbt.func_74757_a("Sitting", this.func_70906_o());
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        this.func_152115_b(nbt.func_74779_i("Owner"));
        this.func_70903_f(!this.func_152113_b().isEmpty());
        this.func_70904_g(nbt.func_74767_n("Sitting"));
        this.field_70911_d.func_75270_a(this.func_70906_o());
    }
}
