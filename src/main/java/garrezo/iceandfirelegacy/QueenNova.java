/*
 * Finds a spot near a companion dragon where the queen's body can stand. safe moves the queen's
 * bounding box to a point and tests it against loaded chunks, colliding blocks and entities,
 * liquid, and ground just below. landing searches around the dragon for the first point that
 * passes safe. radius maps a timer onto a growing size.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;

public final class QueenNova {
    public static boolean safe(EntityDreadQueen q, Vec3 p) {
        AxisAlignedBB body = q.field_70121_D.func_72325_c(
                p.field_72450_a - q.field_70165_t,
                p.field_72448_b - q.field_70163_u,
                p.field_72449_c - q.field_70161_v
        );
        // The chunk check reaches one block below the box so the floor is covered too. The final
        // test needs some collision box within 0.3 below the feet, which means the spot has ground
        // under it.
        return q.field_70170_p.func_72904_c(MathHelper.func_76128_c(body.field_72340_a), MathHelper.func_76128_c(body.field_72338_b) - 1,
                MathHelper.func_76128_c(body.field_72339_c), MathHelper.func_76128_c(body.field_72336_d),
                MathHelper.func_76128_c(body.field_72337_e), MathHelper.func_76128_c(body.field_72334_f))
                && q.field_70170_p.func_72945_a(q, body).isEmpty()
                && !q.field_70170_p.func_72953_d(body)
                && q.field_70170_p.func_72917_a(body, q)
                && !q.field_70170_p.func_72945_a(q, body.func_72329_c().func_72317_d(0, -0.3, 0)).isEmpty();
    }

    public static Vec3 landing(EntityDreadQueen q, EntityQueenUndeadDragon d) {
        // Gives up when the dragon is absent, dead, spectral, or more than 96 blocks away (squared
        // distance over 9216).
        if (d == null || !d.func_70089_S() || d.isSpectral() || q.func_70068_e(d) > 96 * 96) {
            return null;
        }

        // The outer loop steps down one block at a time, to 48 below, so every direction at a
        // higher level is tried before any lower one. The inner loop tries 12 directions 30
        // degrees apart, at half the dragon's width plus 2. Candidates at height 1 or below are
        // skipped.
        for (int drop = 0; drop <= 48; drop++) {
            for (int sector = 0; sector < 12; sector++) {
                Vec3 origin = Vec3.func_72443_a(d.field_70165_t, Math.floor(d.field_70163_u) - drop, d.field_70161_v);
                Vec3 candidate = BossPatterns.ray(origin, sector * 30, d.field_70130_N * 0.5 + 2);
                if (candidate.field_72448_b > 1 && safe(q, candidate)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    public static double radius(float timer) {
        // Grows linearly from 3 at timer 80 to 12 at timer 110. For example, timer 95 gives 3 + 9
        // * 0.5 = 7.5, and timers outside that range clamp.
        return 3 + 9 * MathHelper.func_151237_a((timer - 80) / 30.0, 0, 1);
    }
}
