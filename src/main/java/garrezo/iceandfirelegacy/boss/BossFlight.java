package garrezo.iceandfirelegacy.boss;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MathHelper;

/**
 * Free flight of the boss fliers that no rider steers, held by each flier like
 * EntityIafCreature's CreatureTravel: the motion eases toward a goal, the body turns to its
 * heading, and a quarry in reach is struck.
 */
final class BossFlight {
    private final EntityLiving body;
    private double goalX, goalY, goalZ;
    /**
     * retarget starts at 0, so the first tick without a quarry picks a wander point at once.
     */
    private int retarget;
    private int cooldown;

    BossFlight(EntityLiving body) {
        this.body = body;
    }

    /**
     * One tick of flight toward the middle of the quarry, or without one toward a wander point up
     * to 12 blocks away on each axis and 2 to 7 blocks above the ground there. The wander point is
     * renewed every 100 ticks, on arrival (within 2 blocks) or when the flier runs into a wall.
     * Each axis closes 15% of the gap to the desired velocity per tick, and the body turns at most
     * 10 degrees per tick. Fliers never take fall damage.
     */
    void fly(EntityLivingBase quarry, double speed) {
        if (quarry != null) {
            goalX = quarry.field_70165_t;
            goalY = quarry.field_70163_u + quarry.field_70131_O * 0.5D;
            goalZ = quarry.field_70161_v;
        } else if (--retarget <= 0 || body.field_70123_F || body.func_70092_e(goalX, goalY, goalZ) < 4.0D) {
            retarget = 100;
            // nextInt(25) - 12 gives an offset from -12 to 12 inclusive.
            goalX = body.field_70165_t + body.field_70146_Z.nextInt(25) - 12;
            goalZ = body.field_70161_v + body.field_70146_Z.nextInt(25) - 12;
            // nextInt(6) adds 0 to 5, so the goal sits 2 to 7 above the column height there.
            goalY = body.field_70170_p.func_72874_g(MathHelper.func_76128_c(goalX), MathHelper.func_76128_c(goalZ)) + 2 + body.field_70146_Z.nextInt(6);
        }
        double dx = goalX - body.field_70165_t, dy = goalY - body.field_70163_u, dz = goalZ - body.field_70161_v;
        // Floored at 1 so the direction never divides by zero and slows near the goal.
        double distance = Math.max(1.0D, Math.sqrt(dx * dx + dy * dy + dz * dz));
        // With speed 0.3 from rest, the first tick adds 0.045 along a straight axis. About 95% of
        // the gap is closed after 18 ticks.
        body.field_70159_w += (dx / distance * speed - body.field_70159_w) * 0.15D;
        body.field_70181_x += (dy / distance * speed - body.field_70181_x) * 0.15D;
        body.field_70179_y += (dz / distance * speed - body.field_70179_y) * 0.15D;
        // The body turns only once horizontal speed passes about 0.032, since atan2 of near-zero
        // motion gives a jittery heading.
        if (body.field_70159_w * body.field_70159_w + body.field_70179_y * body.field_70179_y > 0.001D) {
            // The minus 90 converts the atan2 angle to Minecraft yaw.
            float yaw = (float) Math.toDegrees(Math.atan2(body.field_70179_y, body.field_70159_w)) - 90.0F;
            // The difference is wrapped to -180..180 before clamping, so the turn always takes the
            // short way round.
            body.field_70177_z += MathHelper.func_76131_a(MathHelper.func_76142_g(yaw - body.field_70177_z), -10.0F, 10.0F);
            body.field_70759_as = body.field_70177_z;
            body.field_70761_aq = body.field_70177_z;
        }
        body.func_70091_d(body.field_70159_w, body.field_70181_x, body.field_70179_y);
        body.field_70143_R = 0.0F;
    }

    /**
     * Strikes a live quarry through the flier's own func_70652_k once it is in reach, at most once
     * every 20 ticks. Reach is compared squared: widths 3.0 and 0.6 give (3.0 + 0.6 + 1.5)^2, about
     * 5.1 blocks.
     */
    void strike(EntityLivingBase quarry) {
        // The cooldown counts down on every call, even with no quarry.
        if (cooldown > 0) --cooldown;
        if (quarry == null || !quarry.func_70089_S() || cooldown > 0) return;
        if (body.func_70068_e(quarry) < Math.pow(body.field_70130_N + quarry.field_70130_N + 1.5D, 2.0D)) {
            body.func_70652_k(quarry);
            cooldown = 20;
        }
    }
}
