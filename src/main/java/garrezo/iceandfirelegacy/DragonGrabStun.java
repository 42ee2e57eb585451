/*
 * Keeps stun and grab immunity as world-time deadlines in each entity's getEntityData, written by
 * apply and protect and read by stunned and mayGrab. The event handlers cancel attacks by stunned
 * players and zero a stunned entity's motion on jump and update.
 */
package garrezo.iceandfirelegacy;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public final class DragonGrabStun {
	// Stun only counts while its remaining time is within the 20 tick cap.
	public static boolean stunned(EntityLivingBase e) {
		long left = e.getEntityData().func_74763_f("IafStunUntil") - e.field_70170_p.func_82737_E();
		return e.func_70089_S() && left > 0 && left <= 20;
	}

	public static boolean mayGrab(EntityLivingBase e) {
		long left = e.getEntityData().func_74763_f("IafGrabImmuneUntil") - e.field_70170_p.func_82737_E();
		// A grab is allowed when not stunned and immunity has run out or lies more than 120 ticks
		// ahead, above the cap protect writes.
		return !stunned(e) && (left <= 0 || left > 120);
	}

	public static void apply(EntityLivingBase e, int ticks) {
		// Deadline and potion length are both capped at 20 ticks, so stunned holds right after
		// apply.
		e.getEntityData().func_74772_a("IafStunUntil", e.field_70170_p.func_82737_E() + Math.min(20, ticks));
		e.func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H, Math.min(20, ticks), 4));
	}

	public static void protect(EntityLivingBase e, int ticks) {
		e.getEntityData().func_74772_a("IafGrabImmuneUntil", e.field_70170_p.func_82737_E() + Math.min(120, ticks));
	}

	@SubscribeEvent
	public void attack(AttackEntityEvent e) {
		if (stunned(e.entityPlayer)) e.setCanceled(true);
	}

	@SubscribeEvent
	public void jump(LivingEvent.LivingJumpEvent e) {
		if (stunned(e.entityLiving)) e.entityLiving.field_70181_x = e.entityLiving.field_70159_w = e.entityLiving.field_70179_y = 0;
	}

	@SubscribeEvent
	public void move(LivingEvent.LivingUpdateEvent e) {
		// Update zeroes only field_70159_w and field_70179_y, leaving field_70181_x; the jump
		// handler zeroes all three.
		if (stunned(e.entityLiving)) e.entityLiving.field_70159_w = e.entityLiving.field_70179_y = 0;
	}
}
