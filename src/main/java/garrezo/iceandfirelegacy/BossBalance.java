/*
 * Keeps boss-package creatures within fixed health and damage bounds. When a living boss joins a
 * server world, its maximum health is rescaled and its current health keeps the same fraction of
 * the maximum. Any hurt event whose attacker or direct source is a boss is capped at 12.
 */
package garrezo.iceandfirelegacy;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/** Normalizes boss health on spawn and caps the damage that bosses deal. */
public final class BossBalance {
    /**
     * Bosses are recognized only by the package prefix of their runtime class, so a subclass
     * declared in another package does not count.
     */
    private static boolean boss(Entity e) { return e != null && e.getClass().getName().startsWith("garrezo.iceandfirelegacy.boss."); }
    public static void normalize(EntityLivingBase e) {
        // The default target is the lesser of 80 and the current maximum. A public mygetMaxHealth
        // result replaces that default, and when the method is absent the 80 cap stays.
        if(!boss(e)) return; double target=Math.min(80.0F,e.func_110138_aP()); try{target=((Number)e.getClass().getMethod("mygetMaxHealth").invoke(e)).doubleValue();}catch(ReflectiveOperationException ignored){}
        // The health ratio is read before the maximum changes. Example: maximum 100, health 50 and
        // mygetMaxHealth returning 300 give a target clamped to 240 and a ratio of 0.5, so health
        // becomes 120.
        target=Math.max(4.0,Math.min(240.0,target)); float ratio=e.func_110138_aP()>0F?e.func_110143_aJ()/e.func_110138_aP():1F;
        e.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(target); e.func_70606_j(Math.min(e.func_110138_aP(),Math.max(0F,ratio)*e.func_110138_aP()));
    }
    @SubscribeEvent public void join(EntityJoinWorldEvent event){ if(!event.world.field_72995_K&&event.entity instanceof EntityLivingBase) normalize((EntityLivingBase)event.entity); }
    @SubscribeEvent public void damage(LivingHurtEvent event){ if(boss(event.source.func_76346_g())||boss(event.source.func_76364_f())) event.ammount=Math.min(event.ammount,12.0F); }
}
