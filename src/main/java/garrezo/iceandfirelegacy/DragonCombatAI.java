/*
 * Melee task for an unridden dragon on foot: it runs while canHarm accepts the attack target and
 * the dragon is neither flying nor func_70906_o. Each update re-paths every 10 ticks and strikes
 * when the target is in reach, visible and the cooldown is spent. func_75253_b adds a cap of 1024
 * on func_70068_e to the target.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;

public class DragonCombatAI extends EntityAIBase
{
    private final EntityLegacyDragon dragon;
    private int attackCooldown;
    private int pathCooldown;

    public DragonCombatAI(EntityLegacyDragon dragon)
    {
        this.dragon = dragon;
        func_75248_a(3);
    }

    public boolean func_75250_a()
    {
        return dragon.field_70153_n == null && !dragon.isFlying() && !dragon.func_70906_o()
                && dragon.canHarm(dragon.func_70638_az());
    }

    public boolean func_75253_b()
    {
        return func_75250_a() && dragon.func_70068_e(dragon.func_70638_az()) < 1024.0;
    }

    public void func_75251_c()
    {
        dragon.func_70661_as().func_75499_g();
    }

    public void func_75246_d()
    {
        EntityLivingBase target = dragon.func_70638_az();
        if (!dragon.canHarm(target))
        {
            return;
        }
        dragon.func_70671_ap().func_75651_a(target, 25.0F, 25.0F);
        // pathCooldown starts at 0, so the first update paths at once.
        if (--pathCooldown <= 0)
        {
            dragon.func_70661_as().func_75497_a(target, 1.0);
            pathCooldown = 10;
        }
        if (attackCooldown > 0)
        {
            attackCooldown--;
        }
        // Reach is both widths plus 0.5, compared squared: widths 2 and 0.6 give 3.1, i.e. 9.61.
        double reach = dragon.field_70130_N + target.field_70130_N + 0.5;
        if (dragon.func_70068_e(target) < reach * reach
                && dragon.func_70635_at().func_75522_a(target) && attackCooldown == 0)
        {
            // Only on a successful func_70652_k while action 1 runs and stage is 3 or more: rolls
            // 0 and 1 of six switch to action 5 or 6, the other four keep it.
            if (dragon.func_70652_k(target) && dragon.animationState.action == 1
                    && dragon.getDragonStage() >= 3)
            {
                int roll = dragon.func_70681_au().nextInt(6);
                if (roll == 0)
                {
                    dragon.startAction(5);
                }
                else if (roll == 1)
                {
                    dragon.startAction(6);
                }
            }
            // The 40-tick cooldown starts after every in-reach attempt, hit or miss.
            attackCooldown = 40;
        }
    }
}
