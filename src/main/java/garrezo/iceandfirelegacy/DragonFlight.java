/*
 * Drives the dragon's own flight, one step per call to tick(). A grounded countdown in rest gates
 * each takeoff, and airTicks counts time aloft so the dragon lands after 300 ticks. retarget sets
 * how often a new waypoint (x, y, z) is picked around the focus entity or the dragon itself. Each
 * airborne step turns yaw toward the waypoint, eases horizontal motion toward it and sets vertical
 * motion from the height gap. clear() rays detect blocked takeoffs and obstacles ahead.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;

public final class DragonFlight {
	private final EntityLegacyDragon dragon;
	/**
	 * rest starts at 100, so a new dragon waits that many grounded ticks before its first takeoff
	 * try; retarget at zero or below forces a fresh waypoint on the next airborne tick.
	 */
	private int rest = 100, airTicks, retarget;
	private double x, y, z;

	public DragonFlight(EntityLegacyDragon dragon) {
		this.dragon = dragon;
	}

	public void tick() {
		if (dragon.isTideDragon() && dragon.func_70090_H() && !dragon.isFlying()) return;
		// While field_70153_n is set, the dragon does not fly on its own, and airTicks restarts so
		// the 300-tick landing timer begins fresh afterwards.
		if (dragon.field_70153_n != null) {
			airTicks = 0;
			return;
		}
		// Following blocks free flight, which keeps the dragon grounded near func_70902_q while
		// func_70068_e to it is under 256.0.
		boolean following = dragon.getCommand() == 2 && dragon.func_70902_q() != null
				&& dragon.func_70068_e(dragon.func_70902_q()) < 256.0;
		boolean allowed = !following && IceAndFireLegacy.flightEnabled && dragon.getDragonStage() >= 2
				&& dragon.getHunger() > 0 && !dragon.func_70906_o() && !dragon.isDragonSleeping()
				&& !dragon.func_70880_s();
		if (!dragon.isFlying()) {
			// rest keeps dropping every grounded tick, so once it reaches zero a takeoff is tried
			// on each tick until allowed and field_70122_E both hold.
			if (--rest > 0 || !allowed || !dragon.field_70122_E) return;
			// The next countdown (200 to 599 ticks) is set before the headroom check, so a blocked
			// takeoff waits a full countdown rather than retrying every tick.
			rest = 200 + dragon.func_70681_au().nextInt(400);
			if (!clear(dragon.field_70165_t, dragon.field_70163_u + dragon.field_70131_O + 5.0, dragon.field_70161_v))
				return;
			dragon.setFlying(true);
			dragon.field_70181_x = 0.35;
			airTicks = 0;
			retarget = 0;
		}
		dragon.func_70661_as().func_75499_g();
		airTicks++;
		// Landing starts as soon as flight stops being allowed or after 300 airborne ticks,
		// whichever comes first.
		boolean land = !allowed || airTicks > 300;
		EntityLivingBase focus = dragon.canHarm(dragon.func_70638_az()) ? dragon.func_70638_az()
				: dragon.getCommand() == 2 ? dragon.func_70902_q() : null;
		// A new waypoint is picked every 40 ticks, or at once when field_70123_F is set.
		if (--retarget <= 0 || dragon.field_70123_F) {
			retarget = 40;
			double cx = focus == null ? dragon.field_70165_t : focus.field_70165_t, cz = focus == null ? dragon.field_70161_v
					: focus.field_70161_v;
			// Offsets of nextInt(25) - 12 give -12 to +12 around the centre; height is centre plus
			// 5 to 9, capped 12 below func_72940_L, so a focus at y 64 gives 69 to 73.
			x = cx + dragon.func_70681_au().nextInt(25) - 12.0;
			z = cz + dragon.func_70681_au().nextInt(25) - 12.0;
			y = Math.min(dragon.field_70170_p.func_72940_L() - 12,
					(focus == null ? dragon.field_70163_u : focus.field_70163_u) + 5.0 + dragon.func_70681_au().nextInt(5));
		}
		double dx = x - dragon.field_70165_t, dz = z - dragon.field_70161_v,
				distance = Math.max(0.01, Math.sqrt(dx * dx + dz * dz));
		float want = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
		// Yaw turns at most 5 degrees a tick along the wrapped shortest way: from -170 toward 170
		// the difference 340 wraps to -20 and clamps to -5.
		dragon.field_70177_z += MathHelper
				.func_76131_a(MathHelper.func_76142_g(want - dragon.field_70177_z), -5.0F, 5.0F);
		dragon.field_70761_aq = dragon.field_70759_as = dragon.field_70177_z;
		double speed = IceAndFireLegacy.flightSpeed * 0.65;
		// Each tick keeps 80% of the old motion and adds 20% of speed along the unit direction, so
		// velocity eases toward speed.
		dragon.field_70159_w = dragon.field_70159_w * 0.8 + dx / distance * speed * 0.2;
		dragon.field_70179_y = dragon.field_70179_y * 0.8 + dz / distance * speed * 0.2;
		// Climb rate is 8% of the height gap clamped to -0.22..0.28; a 10-block gap gives 0.8,
		// clamped to 0.28.
		dragon.field_70181_x = land ? -0.18 : MathHelper.func_151237_a((y - dragon.field_70163_u) * 0.08, -0.22, 0.28);
		// Obstacle ahead: brake, pick a new waypoint and climb if there is room above.
		if (!clear(dragon.field_70165_t + dragon.field_70159_w * 8.0,
				dragon.field_70163_u + dragon.field_70131_O * 0.5, dragon.field_70161_v + dragon.field_70179_y * 8.0)) {
			dragon.field_70159_w *= 0.1;
			dragon.field_70179_y *= 0.1;
			retarget = 0;
			dragon.field_70181_x = clear(dragon.field_70165_t, dragon.field_70163_u + dragon.field_70131_O + 2.0,
					dragon.field_70161_v) ? 0.25 : -0.1;
		}
		// More than 20 airborne ticks are required so the ground contact left over from takeoff
		// cannot end the flight at once.
		if (dragon.field_70122_E && airTicks > 20 && land) {
			dragon.setFlying(false);
			rest = 200 + dragon.func_70681_au().nextInt(400);
		}
	}

	private boolean clear(double x, double y, double z) {
		return dragon.field_70170_p
				.func_72933_a(
						Vec3.func_72443_a(dragon.field_70165_t, dragon.field_70163_u + dragon.field_70131_O * 0.5,
								dragon.field_70161_v),
						Vec3.func_72443_a(x, y, z)) == null;
	}
}
