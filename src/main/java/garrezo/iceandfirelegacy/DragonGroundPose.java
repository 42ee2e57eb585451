/*
 * Computes per-foot height offsets so a grounded dragon's four feet can follow uneven ground.
 * tick() first tests contact with a thin box under the body. For each foot it turns the body-space
 * offset by yaw, finds the highest collision top beneath that point within step, and eases height
 * toward the gap. previous keeps last tick's values so at() can blend by partial tick.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;

public final class DragonGroundPose {
	public final float[] height = new float[4];
	public final float[] previous = new float[4];
	/**
	 * Foot offsets in body space before scaling; index 0 and 1 are hind, 2 and 3 front.
	 */
	public static final float[] FORWARD = { -0.05F, -0.05F, 0.65F, 0.65F };
	public static final float[] SIDE = { 0.2F, -0.2F, 1.45F, -1.45F };

	public void tick(EntityLegacyDragon dragon) {
		float scale = dragon.getRenderScale();
		double yaw = Math.toRadians(dragon.field_70761_aq);
		// Without contact every target is 0, so feet ease back to neutral while flying, matching
		// func_70090_H or riding.
		boolean contact = false;
		if (dragon.field_70170_p != null && !dragon.isFlying() && !dragon.func_70090_H() && dragon.field_70154_o == null)
			contact = !dragon.field_70170_p
					.func_72945_a(dragon,
							AxisAlignedBB.func_72330_a(dragon.field_70165_t - 0.1, dragon.field_70163_u - 0.08,
									dragon.field_70161_v - 0.1, dragon.field_70165_t + 0.1, dragon.field_70163_u + 0.01,
									dragon.field_70161_v + 0.1))
					.isEmpty();
		for (int i = 0; i < 4; i++) {
			previous[i] = height[i];
			float target = 0;
			if (contact) {
				// Foot position rotated by body yaw and scaled to the dragon's size.
				double x = dragon.field_70165_t
						+ (Math.cos(yaw) * SIDE[i] - Math.sin(yaw) * FORWARD[i]) * scale;
				double z = dragon.field_70161_v + (Math.sin(yaw) * SIDE[i] + Math.cos(yaw) * FORWARD[i]) * scale;
				int bx = MathHelper.func_76128_c(x), bz = MathHelper.func_76128_c(z),
						by = MathHelper.func_76128_c(dragon.field_70163_u);
				// Feet over blocks failing func_72899_e keep target 0.
				if (dragon.field_70170_p.func_72899_e(bx, by, bz)) {
					float range = Math.max(1, scale);
					// top starts at the scan's lower edge, so a column with no boxes yields target
					// equal to range.
					double top = dragon.field_70163_u - range;
					float step = Math.max(1, dragon.field_70138_W);
					for (Object o : dragon.field_70170_p.func_72945_a(dragon,
							AxisAlignedBB.func_72330_a(x - 0.01, dragon.field_70163_u - range - 0.01, z - 0.01, x + 0.01,
									dragon.field_70163_u + step + 0.01, z + 0.01)))
						if (((AxisAlignedBB) o).field_72337_e <= dragon.field_70163_u + step + 0.01
								&& ((AxisAlignedBB) o).field_72337_e > top) top = ((AxisAlignedBB) o).field_72337_e;
					// target is how far the highest surface lies below the body, clamped to
					// [-min(step, scale), scale]; with scale 2 and step 1, a surface 0.5 above
					// gives -0.5.
					target = MathHelper.func_76131_a((float) (dragon.field_70163_u - top), -Math.min(step, scale),
							scale);
				}
			}
			height[i] = DragonAnimationState.approach(height[i], target, 0.25F);
			// approach moves at most 0.25 a tick; snapping within 0.001 lets values settle exactly
			// on target.
			if (Math.abs(target - height[i]) < 0.001F) height[i] = target;
		}
	}

	public float at(int foot, float partial) {
		return DragonAnimationState.lerp(previous[foot], height[foot], partial);
	}
}
