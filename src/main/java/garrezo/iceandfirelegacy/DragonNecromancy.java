/*
 * Raises victims of an EntityUndeadDragon as EntityDreadThrall followers. credit tags a victim
 * with the dragon's UUID and a deadline 100 ticks ahead. The death handler, for
 * DamageSource.field_82727_n deaths before that deadline, finds the matching living dragon and
 * calls raise. raise checks the victim, allows six thralls per 6000-tick window kept on the
 * dragon, spawns the thrall at the victim and marks the victim so it is never raised twice.
 */
package garrezo.iceandfirelegacy;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.IBossDisplayData;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import garrezo.iceandfirelegacy.creature.EntityDreadThrall;

public final class DragonNecromancy {
	public static boolean raise(EntityUndeadDragon dragon, EntityLivingBase victim) {
		// Rejects client worlds, other worlds, victims with health above 0, players, boss
		// displays, dragons, func_70662_br victims, tamed tameables and already raised victims.
		if (dragon.field_70170_p.field_72995_K || victim.field_70170_p != dragon.field_70170_p
				|| victim.func_110143_aJ() > 0 || victim instanceof EntityPlayer
				|| victim instanceof IBossDisplayData
				|| victim instanceof EntityLegacyDragon
				|| victim.func_70662_br()
				|| victim instanceof EntityTameable
						&& ((EntityTameable) victim).func_70909_n()
				|| victim.getEntityData().func_74767_n("DragonRaised")) return false;
		long now = dragon.field_70170_p.func_82737_E();
		// At most six thralls per window; a new window starts once the old one expires.
		if (now >= dragon.raisingWindow) {
			// A first raise at time 1000 opens a window ending at 7000; six raises may follow, and
			// the first call at or after 7000 resets the count.
			dragon.raisingWindow = now + 6_000L;
			dragon.raisedThralls = 0;
		}
		if (dragon.raisedThralls >= 6) return false;
		EntityDreadThrall thrall = new EntityDreadThrall(dragon.field_70170_p);
		thrall.func_70107_b(victim.field_70165_t, victim.field_70163_u, victim.field_70161_v);
		// A thrall box that collides at the victim's spot fails the raise without using quota.
		if (!dragon.field_70170_p.func_72945_a(thrall, thrall.field_70121_D).isEmpty()) return false;
		if (dragon.func_70909_n()) {
			thrall.func_70903_f(true);
			thrall.func_152115_b(dragon.func_152113_b());
		}
		thrall.getEntityData().func_74757_a("RaisedThrall", true);
		// ThrallExpires is the window end, so every thrall from one window shares one expiry.
		thrall.getEntityData().func_74772_a("ThrallExpires", dragon.raisingWindow);
		thrall.getEntityData().func_74778_a("Summoner", dragon.func_110124_au().toString());
		thrall.func_110163_bv();
		// Quota and the DragonRaised mark change only after func_72838_d succeeds, so a failed
		// spawn costs nothing.
		if (!dragon.field_70170_p.func_72838_d(thrall)) return false;
		dragon.raisedThralls++;
		victim.getEntityData().func_74757_a("DragonRaised", true);
		return true;
	}

	public static void credit(EntityUndeadDragon dragon, EntityLivingBase victim) {
		victim.getEntityData().func_74778_a("WitherDragon", dragon.func_110124_au().toString());
		victim.getEntityData().func_74772_a("WitherDragonUntil", dragon.field_70170_p.func_82737_E() + 100);
	}

	@SubscribeEvent
	public void death(LivingDeathEvent event) {
		EntityLivingBase victim = event.entityLiving;
		// Deaths after WitherDragonUntil are ignored, so credit counts for 100 ticks.
		if (victim.field_70170_p.field_72995_K || event.source != DamageSource.field_82727_n
				|| victim.getEntityData().func_74763_f("WitherDragonUntil") < victim.field_70170_p.func_82737_E())
			return;
		String id = victim.getEntityData().func_74779_i("WitherDragon");
		// Scans field_72996_f for a living dragon whose UUID string equals the stored id; only the
		// first match raises.
		for (Object objectValue : victim.field_70170_p.field_72996_f)
			if (objectValue instanceof EntityUndeadDragon && ((EntityUndeadDragon) objectValue).func_70089_S()
					&& ((EntityUndeadDragon) objectValue).func_110124_au().toString().equals(id)) {
				raise((EntityUndeadDragon) objectValue, victim);
				break;
			}
	}
}
