// Stand-in for Minecraft 1.7.10's target tasks (host): the rules they share.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;

// Keeps a target while it lives, stays in follow range and (when sight is needed) is seen
// again within 60 ticks; clears the attack target when it ends.
abstract class TargetTask extends EntityAIBase {
    final EntityCreature owner;
    final boolean checkSight;
    private int unseenTicks;

    TargetTask(EntityCreature owner, boolean checkSight) {
        this.owner = owner;
        this.checkSight = checkSight;
    }

    double range() {
        var range = this.owner.func_110148_a(SharedMonsterAttributes.field_111265_b);
        return range == null ? 16.0 : range.func_111126_e();
    }

    boolean suitable(EntityLivingBase target) {
        // Minecraft also rejects teammates and classes the owner cannot attack here; this stub
        // skips both checks.
        if (target == null || target == this.owner || !target.func_70089_S()) {
            return false;
        }
        if (target instanceof EntityPlayer && ((EntityPlayer) target).field_71075_bZ.field_75102_a) {
            return false;
        }
        if (this.owner instanceof EntityTameable && ((EntityTameable) this.owner).func_70909_n()) {
            EntityTameable pet = (EntityTameable) this.owner;
            if (target == pet.func_70902_q()) {
                return false;
            }
            if (target instanceof EntityTameable && ((EntityTameable) target).func_70909_n() && pet.func_152113_b().equals(((EntityTameable) target).func_152113_b())) {
                return false;
            }
        }
        if (!this.owner.func_110176_b((int) Math.floor(target.field_70165_t), (int) Math.floor(target.field_70163_u), (int) Math.floor(target.field_70161_v))) {
            return false;
        }
        // This distance test is not in Minecraft's suitability check, which leaves range to the
        // task's search area.
        double range = this.range();
        if (this.owner.func_70068_e(target) > range * range) {
            return false;
        }
        return !this.checkSight || this.owner.func_70635_at().func_75522_a(target);
    }

    @Override
    public boolean func_75253_b() {
        EntityLivingBase target = this.owner.func_70638_az();
        if (target == null || !target.func_70089_S()) {
            return false;
        }
        if (target instanceof EntityPlayer && ((EntityPlayer) target).field_71075_bZ.field_75102_a) {
            return false;
        }
        double range = this.range();
        if (this.owner.func_70068_e(target) > range * range) {
            return false;
        }
        if (this.checkSight) {
            if (this.owner.func_70635_at().func_75522_a(target)) {
                this.unseenTicks = 0;
            } else if (++this.unseenTicks > 60) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void func_75249_e() {
        this.unseenTicks = 0;
    }

    @Override
    public void func_75251_c() {
        this.owner.func_70624_b(null);
    }
}
