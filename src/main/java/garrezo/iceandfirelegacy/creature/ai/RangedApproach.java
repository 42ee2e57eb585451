/*
 * Chases the func_70638_az target with the navigator, stops moving once close with the target kept
 * in sight, and calls func_70652_k when within reach.
 */
package garrezo.iceandfirelegacy.creature.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;

import garrezo.iceandfirelegacy.creature.EntityIafCreature;

public final class RangedApproach extends EntityAIBase {
    private final EntityIafCreature creature;
    private int repath, seen;

    public RangedApproach(EntityIafCreature creature) {
        this.creature = creature;
        func_75248_a(3);
    }

    public boolean func_75250_a() { return !creature.func_70906_o() && creature.field_70153_n == null && creature.func_70638_az() != null && creature.func_70638_az().func_70089_S(); }

    public void func_75246_d() {
        EntityLivingBase target = creature.func_70638_az();
        // Counts consecutive calls in which func_75522_a reports the target; one miss resets it.
        seen = creature.func_70635_at().func_75522_a(target) ? seen + 1 : 0;
        creature.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
        // Under 225 (15 squared, compared as Stare compares range * range) with 10 straight
        // sightings the path is cleared; otherwise it is renewed every 10 calls.
        if (creature.func_70068_e(target) < 225.0D && seen >= 10) creature.func_70661_as().func_75499_g();
        else if (--repath <= 0) {
            creature.func_70661_as().func_75497_a(target, 1.0D);
            repath = 10;
        }
        // Runs every call under 4.0, whichever navigation branch ran.
        if (creature.func_70068_e(target) < 4.0D) creature.func_70652_k(target);
    }

    public void func_75251_c() {
        repath = 0; seen = 0;
        creature.func_70661_as().func_75499_g();
    }
}
