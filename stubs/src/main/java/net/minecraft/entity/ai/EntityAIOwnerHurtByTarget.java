// Stand-in for Minecraft 1.7.10's EntityAIOwnerHurtByTarget (host): only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityTameable;

// A tamed animal targets whoever last hurt its owner, once per new attacker.
public class EntityAIOwnerHurtByTarget extends TargetTask {
    private final EntityTameable pet;
    private EntityLivingBase answered;

    public EntityAIOwnerHurtByTarget(EntityTameable pet) {
        super(pet, false);
        this.pet = pet;
        this.func_75248_a(1);
    }

    private EntityLivingBase attacker() {
        EntityLivingBase owner = this.pet.func_70909_n() ? this.pet.func_70902_q() : null;
        return owner == null ? null : owner.func_70643_av();
    }

    @Override
    public boolean func_75250_a() {
        EntityLivingBase attacker = this.attacker();
        if (attacker == null) {
            this.answered = null;
            return false;
        }
        // The game keys on a revenge timer and lets the pet refuse.
        return attacker != this.answered && this.suitable(attacker);
    }

    @Override
    public void func_75249_e() {
        super.func_75249_e();
        this.answered = this.attacker();
        this.pet.func_70624_b(this.answered);
    }
}
