/*
 * Calls a tamed dragon back to its owner. request picks one with select, by entity id or, with a
 * negative id, the nearest eligible dragon within RANGE. recall either passes a tide dragon in
 * water to beginWaterCall or asks landing for a safe spot near the player. It then clears the
 * dragon's combat, command, targets and action and starts callFlight toward that spot. The chat
 * reply reports none, success or blocked.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public final class DragonRecall {
	public static final double RANGE = 128;

	public static boolean eligible(EntityLegacyDragon d, EntityPlayer p) {
		return d.field_70170_p == p.field_70170_p && d.func_70089_S() && d.func_70909_n() && d.isOwner(p)
				&& d.field_70153_n == null && d.field_70154_o == null && d.func_70068_e(p) <= RANGE * RANGE;
	}

	public static EntityLegacyDragon select(EntityPlayer p, int id) {
		EntityLegacyDragon best = null;
		// Starting just above RANGE * RANGE lets any eligible dragon win the first check; the
		// strict < keeps the first of equally close dragons.
		double distance = RANGE * RANGE + 1;
		for (Object o : p.field_70170_p.field_72996_f)
			if (o instanceof EntityLegacyDragon) {
				EntityLegacyDragon d = (EntityLegacyDragon) o;
				// With id >= 0 only the dragon whose func_145782_y equals id can match.
				if (id >= 0 && d.func_145782_y() != id || !eligible(d, p) || !(d.func_70068_e(p) < distance)) continue;
				best = d;
				distance = d.func_70068_e(p);
			}
		return best;
	}

	// A spot is safe when loaded, free of blocks, liquid and entities, and every foot point rests on a harmless floor.
	public static boolean safe(EntityLegacyDragon d, double x, double y, double z) {
		World w = d.field_70170_p;
		double half = d.field_70130_N / 2.0;
		AxisAlignedBB box = AxisAlignedBB.func_72330_a(x - half, y, z - half, x + half, y + d.field_70131_O,
				z + half);
		// A spot below y 1 or with a box top at func_72940_L or above is refused before any block
		// lookup.
		if (y < 1 || box.field_72337_e >= w.func_72940_L()) return false;
		// The checked region starts one block below y so floor blocks must be present too.
		if (!w.func_72904_c(MathHelper.func_76128_c(box.field_72340_a), MathHelper.func_76128_c(y - 1),
				MathHelper.func_76128_c(box.field_72339_c), MathHelper.func_76128_c(box.field_72336_d),
				MathHelper.func_76128_c(box.field_72337_e), MathHelper.func_76128_c(box.field_72334_f)))
			return false;
		if (!w.func_72945_a(d, box).isEmpty() || w.func_72953_d(box) || !w.func_72917_a(box, d))
			return false;
		// Nine probes on a 3 by 3 grid, inset 0.05 from the edges, each need a collision box
		// within 0.08 below y and a floor that is neither listed block.
		for (double dx : new double[] { -half + 0.05, 0, half - 0.05 })
			for (double dz : new double[] { -half + 0.05, 0, half - 0.05}) {
				if (w.func_72945_a(d, AxisAlignedBB.func_72330_a(x + dx - 0.02, y - 0.08, z + dz - 0.02, x + dx + 0.02,
						y, z + dz + 0.02)).isEmpty()) return false;
				Block floor = w.func_147439_a(MathHelper.func_76128_c(x + dx),
						MathHelper.func_76128_c(y - 0.01), MathHelper.func_76128_c(z + dz));
				if (floor == Blocks.field_150434_aF || floor == Blocks.field_150480_ab) return false;
			}
		return true;
	}

	public static Vec3 landing(EntityLegacyDragon d, EntityPlayer p) {
		// Radius starts at both half widths plus 1, never under 3, and grows one block per ring
		// over five rings.
		double start = Math.max(3, d.field_70130_N / 2.0F + p.field_70130_N / 2.0F + 1);
		int base = MathHelper.func_76128_c(p.field_70121_D.field_72338_b);
		for (int ring = 0; ring < 5; ring++)
			for (int step = 0; step < 16; step++) {
				// Sixteen directions 22.5 degrees apart start at the player's yaw plus 90; heights
				// are tried closest to the player's feet first, up to 4 up or down.
				double angle = Math.toRadians(p.field_70177_z + 90.0F) + step * Math.PI / 8.0;
				double x = p.field_70165_t + Math.cos(angle) * (start + ring);
				double z = p.field_70161_v + Math.sin(angle) * (start + ring);
				for (int dy : new int[] { 0, 1, -1, 2, -2, 3, -3, 4, -4 })
					if (safe(d, x, base + dy, z)) return Vec3.func_72443_a(x, base + dy, z);
			}
		return null;
	}

	public static boolean recall(EntityLegacyDragon d, EntityPlayer p) {
		// Runs only when field_72995_K is false and the dragon is still eligible.
		if (p.field_70170_p.field_72995_K || !eligible(d, p)) return false;
		if (d.isTideDragon() && d.func_70090_H() && p.func_70090_H())
			return ((EntityTideDragon) d).beginWaterCall(p);
		Vec3 spot = landing(d, p);
		if (spot == null) return false;
		// These resets run only after a spot is found, so a blocked recall leaves the dragon's
		// state unchanged.
		d.aerialCombat.reset();
		d.setCommand(2);
		d.setDragonSleeping(false);
		d.func_70624_b(null);
		d.func_70604_c(null);
		d.acceptControls(0, 0, 0);
		d.animationState.action = 0;
		d.func_70096_w().func_75692_b(21, -1);
		d.callFlight.begin(p, spot);
		return true;
	}

	public static void request(EntityPlayer p, int id) {
		EntityLegacyDragon d = select(p, id);
		// A null select gives the none message; otherwise recall's result picks success or
		// blocked.
		p.func_145747_a(new ChatComponentTranslation(d == null ? "recall.iceandfirelegacy.none"
				: recall(d, p) ? "recall.iceandfirelegacy.success" : "recall.iceandfirelegacy.blocked"));
	}
}
