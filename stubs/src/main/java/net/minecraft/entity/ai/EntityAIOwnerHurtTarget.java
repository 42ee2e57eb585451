// Stand-in for Minecraft 1.7.10's EntityAIOwnerHurtTarget (host): only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityTameable;

// A tamed animal targets what its owner hurt: the nearest living thing whose revenge target is
// the owner, once per new victim.
public class EntityAIOwnerHurtTarget extends TargetTask {
    private final EntityTameable pet;
    private EntityLivingBase answered;
    private EntityLivingBase found;

    public EntityAIOwnerHurtTarget(EntityTameable pet) {
        super(pet, false);
        this.pet = pet;
        this.func_75248_a(1);
    }

    /**
     * The game takes the owner's last attacked entity, keyed by time, and lets the pet refuse.
     */
    @Override
    public boolean func_75250_a() {
        this.found = null;
        EntityLivingBase owner = this.pet.func_70909_n() ? this.pet.func_70902_q() : null;
        if (owner == null) {
            return false;
        }
        double range = this.range();
        double best = Double.MAX_VALUE;
        for (Object o : this.pet.field_70170_p.func_72872_a(EntityLivingBase.class, this.pet.field_70121_D.func_72314_b(range, 4.0, range))) {
            EntityLivingBase victim = (EntityLivingBase) o;
            double distance = this.pet.func_70068_e(victim);
            if (victim.func_70643_av() == owner && victim != this.answered && distance < best && this.suitable(victim)) {
                this.found = victim;
                best = distance;
            }
        }
        return this.found != null;
    }

    @Override
    public void func_75249_e() {
        super.func_75249_e();
        this.answered = this.found;
        this.pet.func_70624_b(this.found);
    }
}
