/*
 * Moves the creature by setting its motion directly each call, with no navigator involved. tick
 * picks a target entity and turns it into a goal that passes clear, or failing that picks a random
 * nearby point that does. It then eases the motion toward that goal, checks the spot ahead, moves
 * the creature and turns it. The goal and the retry countdown persist between calls to tick.
 */
package garrezo.iceandfirelegacy.creature.ai;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;

import garrezo.iceandfirelegacy.creature.CreatureKind;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;

/** Steers a flying or swimming creature toward its target or a random clear spot nearby. */
public final class CreatureTravel {
    private final EntityIafCreature creature;
    /**
     * Null means a new goal is chosen on the next call.
     */
    private Vec3 goal;
    /**
     * Calls left before the goal is re-chosen even if it was not reached; set to 20 on each replan
     * and to 0 to force one.
     */
    private int retry;

    public CreatureTravel(EntityIafCreature creature) {
        this.creature = creature;
    }

    /**
     * Non-aquatic kinds are never swimming. Otherwise this holds when func_70090_H() does, or when
     * the block 0.1 above the box bottom, at floored x and z, passes func_72899_e and has
     * Material.field_151586_h.
     */
    public static boolean swimming(EntityIafCreature creature) {
        if (!creature.kind.aquatic()) return false;
        if (creature.func_70090_H()) return true;
        int y = MathHelper.func_76128_c(creature.field_70121_D.field_72338_b + 0.1D);
        return creature.field_70170_p.func_72899_e((int) Math.floor(creature.field_70165_t), y, (int) Math.floor(creature.field_70161_v))
                && creature.field_70170_p.func_147439_a((int) Math.floor(creature.field_70165_t), y, (int) Math.floor(creature.field_70161_v)).func_149688_o() == Material.field_151586_h;
    }

    /**
     * A spot passes only if the floored box bounds pass func_72904_c, func_72945_a finds nothing
     * in the box, every block it touches is Material.field_151586_h in water mode, and
     * func_72933_a between both mid-heights returns null.
     */
    private boolean clear(double x, double y, double z, boolean water) {
        // Width field_70130_N is split either side of x and z and height field_70131_O is added
        // above y; width 0.6 and height 1.8 at (10, 64, 10) give 9.7 to 10.3 by 64 to 65.8.
        AxisAlignedBB box = AxisAlignedBB.func_72330_a(x - creature.field_70130_N / 2.0F, y, z - creature.field_70130_N / 2.0F, x + creature.field_70130_N / 2.0F, y + creature.field_70131_O, z + creature.field_70130_N / 2.0F);
        if (!creature.field_70170_p.func_72904_c(MathHelper.func_76128_c(box.field_72340_a), MathHelper.func_76128_c(box.field_72338_b), MathHelper.func_76128_c(box.field_72339_c), MathHelper.func_76128_c(box.field_72336_d), MathHelper.func_76128_c(box.field_72337_e), MathHelper.func_76128_c(box.field_72334_f))) return false;
        if (!creature.field_70170_p.func_72945_a(creature, box).isEmpty()) return false;
        if (water) {
            for (int bx = MathHelper.func_76128_c(box.field_72340_a); bx <= MathHelper.func_76128_c(box.field_72336_d); bx++)
                for (int by = MathHelper.func_76128_c(box.field_72338_b); by <= MathHelper.func_76128_c(box.field_72337_e); by++)
                    for (int bz = MathHelper.func_76128_c(box.field_72339_c); bz <= MathHelper.func_76128_c(box.field_72334_f); bz++)
                        if (creature.field_70170_p.func_147439_a(bx, by, bz).func_149688_o() != Material.field_151586_h) return false;
        }
        return creature.field_70170_p.func_72933_a(Vec3.func_72443_a(creature.field_70165_t, creature.field_70163_u + creature.field_70131_O * 0.5D, creature.field_70161_v), Vec3.func_72443_a(x, y + creature.field_70131_O * 0.5D, z)) == null;
    }

    public void tick() {
        boolean water = swimming(creature);
        // The func_70638_az entity wins; func_70902_q is only the fallback.
        Entity target = creature.func_70638_az() != null ? creature.func_70638_az() : creature.func_70902_q();
        // A pixie prefers a live offering; with no other target it takes the nearby player within
        // 8.0, but only while that player holds Items.field_151105_aU.
        if (creature.kind == CreatureKind.PIXIE) {
            if (creature.offering != null && !creature.offering.field_70128_L) target = creature.offering;
            else if (target == null) {
                EntityPlayer player = creature.field_70170_p.func_72890_a(creature, 8.0D);
                ItemStack held = player == null ? null : player.func_70694_bm();
                if (held != null && held.func_77973_b() == Items.field_151105_aU) target = player;
            }
        }
        if (target != null && !target.func_70089_S()) target = null;
        // Replans when the countdown runs out, there is no goal, the goal is within 1.0 by
        // func_70092_e, or field_70123_F is set.
        if (--retry <= 0 || goal == null || creature.func_70092_e(goal.field_72450_a, goal.field_72448_b, goal.field_72449_c) < 1.0D || creature.field_70123_F) {
            retry = 20;
            goal = null;
            if (target != null) {
                // Aims 1.4 above a player and 0.15 above others, but at the target's own y in
                // water; a player at y 64 in air gives 65.4.
                double y = target.field_70163_u + (water ? 0.0D : target instanceof EntityPlayer ? 1.4D : 0.15D);
                if (clear(target.field_70165_t, y, target.field_70161_v, water)) goal = Vec3.func_72443_a(target.field_70165_t, y, target.field_70161_v);
                // In water, a blocked target spot falls back to the first clear spot 1 to 4 blocks
                // lower.
                if (goal == null && water) {
                    for (int drop = 1; drop <= 4; drop++) if (clear(target.field_70165_t, y - drop, target.field_70161_v, true)) {
                        goal = Vec3.func_72443_a(target.field_70165_t, y - drop, target.field_70161_v); break;
                    }
                }
            }
            if (goal == null) {
                // Up to 16 random tries; nextInt(13) - 6 gives x and z offsets from -6 to 6, and y
                // is within 3.
                for (int i = 0; i < 16; i++) {
                    double x = creature.field_70165_t + creature.func_70681_au().nextInt(13) - 6.0D;
                    double z = creature.field_70161_v + creature.func_70681_au().nextInt(13) - 6.0D;
                    double y = creature.field_70163_u + creature.func_70681_au().nextInt(7) - 3.0D;
                    // Out of water the pick is never below the creature, and at least 1 above when
                    // field_70122_E is set: a roll of -2 becomes 0 or +1.
                    if (!water) y = Math.max(y, creature.field_70163_u + (creature.field_70122_E ? 1 : 0));
                    if (clear(x, y, z, water)) { goal = Vec3.func_72443_a(x, y, z); break; }
                }
            }
        }
        double vx = 0.0D, vy = 0.0D, vz = 0.0D;
        if (goal != null) {
            double dx = goal.field_72450_a - creature.field_70165_t, dy = goal.field_72448_b - creature.field_70163_u, dz = goal.field_72449_c - creature.field_70161_v;
            double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
            double speed = water ? creature.kind == CreatureKind.SEASERPENT ? 0.26D : 0.20D : 0.16D;
            // Desired speed drops to zero within func_70068_e 4.0 of the func_70902_q entity,
            // while the goal is kept.
            if (target == creature.func_70902_q() && target != null && creature.func_70068_e(target) < 4.0D) speed = 0.0D;
            // Within 0.15 of the goal velocity stays zero, which also keeps d away from zero in
            // the division.
            if (d > 0.15D) {
                vx = dx / d * speed; vy = dy / d * speed; vz = dz / d * speed;
            }
            // Checks the spot three ticks ahead. A creature sinking in water with water just below
            // its feet only halves x and z; otherwise the goal is dropped and retry set to 0, so
            // the next call replans.
            if (!clear(creature.field_70165_t + vx * 3.0D, creature.field_70163_u + vy * 3.0D, creature.field_70161_v + vz * 3.0D, water)) {
                if (water && vy < 0.0D && creature.field_70170_p.func_147439_a(MathHelper.func_76128_c(creature.field_70165_t), MathHelper.func_76128_c(creature.field_70121_D.field_72338_b - 0.2D), MathHelper.func_76128_c(creature.field_70161_v)).func_149688_o() == Material.field_151586_h) {
                    vx *= 0.5D; vz *= 0.5D;
                } else {
                    vx = vy = vz = 0.0D; goal = null; retry = 0;
                }
            }
        }
        // Motion moves a quarter of the way to the desired velocity per call: from 0 toward 0.16
        // it goes 0.04, 0.07, 0.0925.
        creature.field_70159_w += (vx - creature.field_70159_w) * 0.25D;
        creature.field_70181_x += (vy - creature.field_70181_x) * 0.25D;
        creature.field_70179_y += (vz - creature.field_70179_y) * 0.25D;
        creature.func_70091_d(creature.field_70159_w, creature.field_70181_x, creature.field_70179_y);
        creature.field_70143_R = 0.0F;
        // Turns only above horizontal speed 0.01 (0.0001 squared).
        if (creature.field_70159_w * creature.field_70159_w + creature.field_70179_y * creature.field_70179_y > 0.0001D) {
            float yaw = (float) Math.toDegrees(Math.atan2(creature.field_70179_y, creature.field_70159_w)) - 90.0F;
            // The wrapped heading difference is clamped to 8 degrees per call, so a 170 degree
            // turn takes 22 calls.
            creature.field_70177_z += MathHelper.func_76131_a(MathHelper.func_76142_g(yaw - creature.field_70177_z), -8.0F, 8.0F);
            creature.field_70761_aq = creature.field_70759_as = creature.field_70177_z;
        }
    }
}
