package garrezo.iceandfirelegacy;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

/** Wither skeletons drop witherbone when they die. */
public final class WitherboneDrops {
    /**
     * This runs for every living death on both sides, so the check below must reject client
     * copies, players and other mobs before any drop.
     */
    @SubscribeEvent
    public void death(LivingDeathEvent event) {
        EntityLivingBase victim = event.entityLiving;
        // Server side only; skeleton type 1 is the wither skeleton, which drops one or two bones.
        if (victim.field_70170_p.field_72995_K || !(victim instanceof EntitySkeleton) || ((EntitySkeleton) victim).func_82202_m() != 1) return;
        victim.func_145779_a(IceAndFireLegacy.witherbone, 1 + victim.func_70681_au().nextInt(2));
    }
}
