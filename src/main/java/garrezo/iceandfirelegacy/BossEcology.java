/*
 * Ties untamed boss creatures to a home territory and decides which targets they may hold. When an
 * eligible creature first joins on the server, its position is written into its entity data and
 * used as the home centre, with the spawn rule's territory as the radius. Ground-mode bosses also
 * get wander and look tasks at that point. Every 20 ticks the update handler drops targets that
 * are no longer permitted or have been unseen too long. For hostile rules it picks up the nearest
 * visible player within aggro range, and it walks untargeted ground bosses back home.
 */
package garrezo.iceandfirelegacy;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.EnumDifficulty;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

import garrezo.iceandfirelegacy.world.SpawnDirector;

public final class BossEcology {
    /**
     * When false, join and tick return at once, and permitsTarget keeps only its checks that apply
     * to every attacker.
     */
    public static boolean enabled = true;
    /**
     * Weak keys let unloaded entities be collected. The set makes join's setup run once per entity
     * instance even if the instance joins again.
     */
    private final Set<Entity> attached = Collections.newSetFromMap(new WeakHashMap<Entity, Boolean>());
    /**
     * Tamed tameables fail this test, so taming a boss releases it from territory rules and from
     * the guarded wander task.
     */
    public static boolean eligible(Entity e) { return e instanceof EntityCreature && e.getClass().getName().startsWith("garrezo.iceandfirelegacy.boss.") && !(e instanceof EntityTameable && ((EntityTameable)e).func_70909_n()); }
    /**
     * Bosses without a spawn rule get a 96-block home radius.
     */
    private static int radius(Entity e) { SpawnDirector.Rule r=SpawnDirector.rule(e.getClass()); return r==null?96:r.territory; }
    public static boolean permitsTarget(EntityLivingBase attacker,EntityLivingBase target){
        if(target==null||target==attacker||!target.func_70089_S()) return false;
        // Players with damage disabled in their capabilities, or any player on peaceful
        // difficulty, are never valid targets for any attacker.
        if(target instanceof EntityPlayer && (((EntityPlayer)target).field_71075_bZ.field_75102_a || attacker.field_70170_p.field_73013_u==EnumDifficulty.PEACEFUL)) return false;
        // The checks above apply to every attacker. The territory checks below apply only to
        // eligible bosses that have a rule.
        if(!enabled||!eligible(attacker)) return true;
        SpawnDirector.Rule r=SpawnDirector.rule(attacker.getClass()); if(r==null) return true;
        EntityCreature c=(EntityCreature)attacker;
        // When a home is set, both the boss itself and the target's truncated position must lie
        // within the home area.
        if(c.func_110175_bO() && (!c.func_110173_bK() || !c.func_110176_b((int)target.field_70165_t,(int)target.field_70163_u,(int)target.field_70161_v))) return false;
        // A player who is not already the current target must be within aggroRange. The current
        // target, or any non-player, only needs to be within territory, so a chase can reach past
        // aggro distance. Both distances are compared squared.
        double range=target instanceof EntityPlayer && c.func_70638_az()!=target ? r.aggroRange : r.territory;
        return attacker.func_70068_e(target)<=range*range;
    }
    @SubscribeEvent public void join(EntityJoinWorldEvent event) {
        if(!enabled||event.world.field_72995_K||!eligible(event.entity)) return;
        // add returns false for an instance already set up, so the tasks are never added twice.
        EntityCreature e=(EntityCreature)event.entity; if(!attached.add(e)) return; NBTTagCompound n=e.getEntityData();
        // The home is written only when missing, so it stays at the first join position across
        // reloads.
        if(!n.func_74764_b("LegacyTerritoryX")){ n.func_74768_a("LegacyTerritoryX",(int)e.field_70165_t); n.func_74768_a("LegacyTerritoryY",(int)e.field_70163_u); n.func_74768_a("LegacyTerritoryZ",(int)e.field_70161_v); }
        // An existing home restriction is left as it is.
        if(!e.func_110175_bO()) e.func_110171_b(n.func_74762_e("LegacyTerritoryX"),n.func_74762_e("LegacyTerritoryY"),n.func_74762_e("LegacyTerritoryZ"),radius(e));
        SpawnDirector.Rule r=SpawnDirector.rule(e.getClass());
        // The wander task refuses to start or continue while the boss has a target, or once it
        // stops being eligible, for example after taming.
        if(r!=null && r.mode.equals("GROUND")) { e.field_70714_bg.func_75776_a(8,new EntityAIWander(e,0.7){
            public boolean func_75250_a(){ return eligible(e) && e.func_70638_az()==null && super.func_75250_a(); }
            public boolean func_75253_b(){ return eligible(e) && e.func_70638_az()==null && super.func_75253_b(); }
        }); e.field_70714_bg.func_75776_a(9,new EntityAIWatchClosest(e,EntityPlayer.class,8.0F)); e.field_70714_bg.func_75776_a(10,new EntityAILookIdle(e)); }
    }
    @SubscribeEvent public void tick(LivingEvent.LivingUpdateEvent event) {
        EntityLivingBase living=event.entityLiving;
        // Runs on the server once every 20 ticks and skips bosses that carry a rider.
        if(!enabled||living.field_70170_p.field_72995_K||living.field_70173_aa%20!=0||!eligible(living)||living.field_70153_n!=null) return;
        EntityCreature e=(EntityCreature)living; SpawnDirector.Rule r=SpawnDirector.rule(e.getClass()); NBTTagCompound n=e.getEntityData();
        EntityLivingBase target=e.func_70638_az();
        // LegacyLostSight counts consecutive 20-tick checks without line of sight, and any
        // sighting resets it to 0.
        if(target!=null){ int lost=e.func_70635_at().func_75522_a(target)?0:n.func_74762_e("LegacyLostSight")+1; n.func_74768_a("LegacyLostSight",lost);
            // With no rule the limit is 10 checks, about 200 ticks unseen. Clearing the target
            // also stops the current path and resets the counter.
            if(!permitsTarget(e,target) || lost>=(r==null?10:r.lostSight)) { e.func_70624_b(null); e.func_70661_as().func_75499_g(); n.func_74768_a("LegacyLostSight",0); }
        } else if(r!=null && r.hostile && r.aggroRange>0 && e.field_70170_p.field_73013_u!=EnumDifficulty.PEACEFUL){
            // The candidate is the closest player within aggroRange, and it must pass
            // permitsTarget and be in line of sight before it is taken.
            EntityPlayer p=e.field_70170_p.func_72856_b(e,r.aggroRange); if(p!=null && permitsTarget(e,p) && e.func_70635_at().func_75522_a(p)){ e.func_70624_b(p); n.func_74768_a("LegacyLostSight",0); }
        }
        // Only untargeted ground bosses whose squared distance from home exceeds territory squared
        // are sent back, moving at speed 0.8.
        if(e.func_70638_az()==null && r!=null && r.mode.equals("GROUND") && e.func_110175_bO() && e.func_70092_e(e.func_110172_bL().field_71574_a,e.func_110172_bL().field_71572_b,e.func_110172_bL().field_71573_c)>r.territory*r.territory)
            e.func_70661_as().func_75492_a(e.func_110172_bL().field_71574_a,e.func_110172_bL().field_71572_b,e.func_110172_bL().field_71573_c,0.8);
    }
}
