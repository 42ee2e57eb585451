// Stand-in for Minecraft 1.7.10's EntityAIHurtByTarget (host): only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

// Targets whoever last hurt the entity (its revenge target), once per new attacker.
public class EntityAIHurtByTarget extends TargetTask {
    private final boolean callHelp;
    private EntityLivingBase answered;

    public EntityAIHurtByTarget(EntityCreature owner, boolean callHelp) {
        super(owner, false);
        this.callHelp = callHelp;
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        EntityLivingBase revenge = this.owner.func_70643_av();
        if (revenge == null) {
            this.answered = null;
            return false;
        }
        // Minecraft compares the revenge timer instead, so a second hit by the same attacker
        // starts the task again; here it does not.
        return revenge != this.answered && this.suitable(revenge);
    }

    @Override
    public void func_75249_e() {
        super.func_75249_e();
        EntityLivingBase revenge = this.owner.func_70643_av();
        this.answered = revenge;
        this.owner.func_70624_b(revenge);
        if (this.callHelp) {
            double range = this.range();
            for (Object o : this.owner.field_70170_p.func_72872_a(this.owner.getClass(), this.owner.field_70121_D.func_72314_b(range, 10.0, range))) {
                EntityCreature helper = (EntityCreature) o;
                if (helper != this.owner && helper.func_70638_az() == null) {
                    helper.func_70624_b(revenge);
                }
            }
        }
    }
}
