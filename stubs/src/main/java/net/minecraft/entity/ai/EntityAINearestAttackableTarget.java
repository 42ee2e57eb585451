// Stand-in for Minecraft 1.7.10's EntityAINearestAttackableTarget (host): only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.command.IEntitySelector;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

// With a 1 in chance try per tick (every tick when chance is 0), targets the nearest suitable
// entity of a class that the selector (if any) accepts.
public class EntityAINearestAttackableTarget extends TargetTask {
    private final Class<? extends Entity> targetClass;
    private final int chance;
    private final IEntitySelector selector;
    private EntityLivingBase found;

    public EntityAINearestAttackableTarget(EntityCreature owner, Class<? extends Entity> targetClass, int chance, boolean checkSight) {
        this(owner, targetClass, chance, checkSight, false, null);
    }

    // nearbyOnly asks for targets a path reaches easily; every straight path does here.
    public EntityAINearestAttackableTarget(EntityCreature owner, Class<? extends Entity> targetClass, int chance, boolean checkSight, boolean nearbyOnly, IEntitySelector selector) {
        super(owner, checkSight);
        this.targetClass = targetClass;
        this.chance = chance;
        this.selector = selector;
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        this.found = null;
        if (this.chance > 0 && this.owner.func_70681_au().nextInt(this.chance) != 0) {
            return false;
        }
        double range = this.range();
        double best = Double.MAX_VALUE;
        for (Object o : this.owner.field_70170_p.func_72872_a(this.targetClass, this.owner.field_70121_D.func_72314_b(range, 4.0, range))) {
            if (!(o instanceof EntityLivingBase) || this.selector != null && !this.selector.func_82704_a((Entity) o)) {
                continue;
            }
            EntityLivingBase candidate = (EntityLivingBase) o;
            double distance = this.owner.func_70068_e(candidate);
            if (distance < best && this.suitable(candidate)) {
                this.found = candidate;
                best = distance;
            }
        }
        return this.found != null;
    }

    @Override
    public void func_75249_e() {
        super.func_75249_e();
        this.owner.func_70624_b(this.found);
    }
}
