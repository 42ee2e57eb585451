// Stand-in for Minecraft 1.7.10's EntityAIAttackOnCollide (host): only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

// Walks to the attack target and hits it once a second while in reach. Without long memory it
// gives up when its path ends.
public class EntityAIAttackOnCollide extends EntityAIBase {
    private final EntityCreature attacker;
    private final double speed;
    private final boolean longMemory;
    private int attackTick;
    private int repath;

    public EntityAIAttackOnCollide(EntityCreature attacker, double speed, boolean longMemory) {
        this.attacker = attacker;
        this.speed = speed;
        this.longMemory = longMemory;
        this.func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        // Unlike Minecraft, which also needs a path to the target before this task starts, this
        // stub starts for any living target.
        EntityLivingBase target = this.attacker.func_70638_az();
        return target != null && target.func_70089_S();
    }

    @Override
    public boolean func_75253_b() {
        EntityLivingBase target = this.attacker.func_70638_az();
        if (target == null || !target.func_70089_S()) {
            return false;
        }
        if (!this.longMemory && this.attacker.func_70661_as().func_75500_f()) {
            return false;
        }
        return this.attacker.func_110176_b((int) Math.floor(target.field_70165_t), (int) Math.floor(target.field_70163_u), (int) Math.floor(target.field_70161_v));
    }

    @Override
    public void func_75249_e() {
        this.attacker.func_70661_as().func_75497_a(this.attacker.func_70638_az(), this.speed);
        this.repath = 0;
    }

    @Override
    public void func_75251_c() {
        this.attacker.func_70661_as().func_75499_g();
    }

    @Override
    public void func_75246_d() {
        EntityLivingBase target = this.attacker.func_70638_az();
        if (target == null) {
            return;
        }
        this.attacker.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
        if ((this.longMemory || this.attacker.func_70635_at().func_75522_a(target)) && --this.repath <= 0) {
            // Unlike Minecraft, this stub adds no extra repath delay when the target is far away
            // or the path fails.
            this.repath = 4 + this.attacker.func_70681_au().nextInt(7);
            this.attacker.func_70661_as().func_75497_a(target, this.speed);
        }
        if (this.attackTick > 0) {
            --this.attackTick;
        }
        double reach = (double) (this.attacker.field_70130_N * 2.0F * this.attacker.field_70130_N * 2.0F + target.field_70130_N);
        if (this.attackTick <= 0 && this.attacker.func_70068_e(target) <= reach) {
            this.attackTick = 20;
            this.attacker.func_70652_k(target);
        }
    }
}
