/*
 * Runs one spectral repositioning manoeuvre for the undead queen dragon, from choosing a free spot
 * near a target to gliding there through terrain. begin searches for a free point and stores the
 * goal, the start point and a tick counter, and tick then advances the move each update until it
 * arrives, so begin must succeed before tick does anything. The first 40 ticks damp the dragon's
 * motion in place. After that it moves with collision off, can retarget home or to a fallback
 * point, and hands control back through bossCombat.reset(). write and read carry an unfinished
 * move across saves.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;

public final class RevenantSpectre {
    /**
     * Owning dragon; every position, motion and world query goes through it.
     */
    private final EntityQueenUndeadDragon dragon;
    /**
     * Destination of the current move; non-null exactly while the manoeuvre runs, which is what
     * active() tests.
     */
    private Vec3 goal;
    /**
     * Dragon position when the move began, used as the return point at tick 240.
     */
    private Vec3 origin;
    private int time;

    public RevenantSpectre(EntityQueenUndeadDragon dragon) { this.dragon = dragon; }

    public boolean active() { return goal != null; }

    /**
     * True when the dragon's box, shifted so the dragon sits at point, lies in loaded chunks, hits
     * no block or entity boxes and touches no liquid.
     */
    private boolean clear(Vec3 point) {
        AxisAlignedBB box = dragon.field_70121_D.func_72325_c(point.field_72450_a - dragon.field_70165_t, point.field_72448_b - dragon.field_70163_u, point.field_72449_c - dragon.field_70161_v);
        return dragon.field_70170_p.func_72904_c((int)Math.floor(box.field_72340_a), (int)Math.floor(box.field_72338_b), (int)Math.floor(box.field_72339_c), (int)Math.floor(box.field_72336_d), (int)Math.floor(box.field_72337_e), (int)Math.floor(box.field_72334_f))
                && dragon.field_70170_p.func_72945_a(dragon, box).isEmpty() && !dragon.field_70170_p.func_72953_d(box);
    }

    public boolean begin(EntityLivingBase target) {
        if (active()) return true;
        // Tries up to 5 heights (0 to 32 above the target), 3 radii (12, 24, 36) and 12 bearings
        // 30 degrees apart, starting from directly behind the dragon's yaw; the first clear point
        // wins, so nearer, lower spots behind it are preferred.
        for (int y = 0; y <= 32; y += 8) for (int r = 12; r <= 36; r += 12) for (int a = 0; a < 12; a++) {
            Vec3 point = BossPatterns.ray(Vec3.func_72443_a(target.field_70165_t, target.field_70163_u + y, target.field_70161_v), dragon.field_70177_z + 180.0F + a * 30.0F, r);
            if (clear(point)) {
                origin = Vec3.func_72443_a(dragon.field_70165_t, dragon.field_70163_u, dragon.field_70161_v);
                goal = point; time = 0;
                dragon.lockBoss(point.field_72450_a, point.field_72448_b, point.field_72449_c, dragon.field_70177_z);
                dragon.publishBoss(RevenantCombat.SPECTRE, 0); dragon.bossBreath(null); dragon.setAerialSwooping(false);
                dragon.field_70170_p.func_72956_a(dragon, "mob.wither.idle", 2.0F, 0.5F);
                return true;
            }
        }
        // No clear candidate among the 180 tried: nothing changes and the caller learns the move
        // did not start.
        return false;
    }

    public void tick() {
        if (!active()) return;
        time++;
        dragon.publishBoss(RevenantCombat.SPECTRE, time); dragon.bossBreath(null); dragon.setAerialSwooping(false); dragon.setFlying(true);
        // Collision stays on during the 40-tick wind-up and goes off once travel starts; fall
        // distance is zeroed every tick.
        dragon.field_70145_X = time >= 40; dragon.field_70143_R = 0.0F;
        if (time < 40) { dragon.field_70159_w *= 0.6D; dragon.field_70181_x *= 0.6D; dragon.field_70179_y *= 0.6D; return; }
        Vec3 here = Vec3.func_72443_a(dragon.field_70165_t, dragon.field_70163_u, dragon.field_70161_v);
        double dist = here.func_72438_d(goal);
        // Arrival needs both nearness and a clear spot, so a goal that has since been filled in is
        // not accepted as a stopping place.
        if (dist < 1.2D && clear(here)) {
            goal = null; dragon.field_70145_X = false; dragon.field_70159_w = dragon.field_70181_x = dragon.field_70179_y = 0.0D;
            dragon.bossCombat.reset(); return;
        }
        // At tick 240 the goal switches to the starting point if that is still free.
        if (time == 240 && clear(origin)) { goal = origin; dragon.lockBoss(goal.field_72450_a, goal.field_72448_b, goal.field_72449_c, dragon.field_70177_z); }
        // From tick 240 on, every 80 ticks, a blocked goal is replaced by the first clear point
        // among 16 bearings 22.5 degrees apart, 12 blocks out from a spot 8 above the goal, and
        // only below the world ceiling minus the dragon's height and one block.
        if (time >= 240 && time % 80 == 0 && !clear(goal)) for (int a = 0; a < 16; a++) {
            Vec3 fallback = BossPatterns.ray(goal.func_72441_c(0.0D, 8.0D, 0.0D), a * 22.5F, 12.0D);
            if (fallback.field_72448_b < dragon.field_70170_p.func_72940_L() - dragon.field_70131_O - 1.0F && clear(fallback)) {
                goal = fallback; dragon.lockBoss(goal.field_72450_a, goal.field_72448_b, goal.field_72449_c, dragon.field_70177_z); break;
            }
        }
        // Speed scales with remaining distance and is capped: at 10 blocks 10*0.18 = 1.8 becomes
        // 0.85, at 2 blocks it is 0.36. norm is at least 0.01 so the direction division never
        // divides by zero.
        double speed = Math.min(0.85D, dist * 0.18D), norm = Math.max(0.01D, dist);
        double x = (goal.field_72450_a - dragon.field_70165_t) / norm * speed, y = (goal.field_72448_b - dragon.field_70163_u) / norm * speed, z = (goal.field_72449_c - dragon.field_70161_v) / norm * speed;
        AxisAlignedBB next = dragon.field_70121_D.func_72321_a(x, y, z);
        // If the box swept by this step reaches outside loaded chunks, the dragon halts for this
        // tick instead of moving.
        if (!dragon.field_70170_p.func_72904_c((int)Math.floor(next.field_72340_a), (int)Math.floor(next.field_72338_b), (int)Math.floor(next.field_72339_c), (int)Math.floor(next.field_72336_d), (int)Math.floor(next.field_72337_e), (int)Math.floor(next.field_72334_f))) {
            dragon.field_70159_w = dragon.field_70181_x = dragon.field_70179_y = 0.0D; return;
        }
        dragon.field_70159_w = x; dragon.field_70181_x = y; dragon.field_70179_y = z;
        float yaw = (float)Math.toDegrees(Math.atan2(z, x)) - 90.0F;
        // Turns toward the travel direction by at most 4 degrees per tick, using the wrapped angle
        // difference.
        dragon.field_70177_z += MathHelper.func_76131_a(MathHelper.func_76142_g(yaw - dragon.field_70177_z), -4.0F, 4.0F);
        dragon.field_70761_aq = dragon.field_70759_as = dragon.field_70177_z;
    }

    /**
     * Nothing is written while idle, so a missing SpectreActive flag means no move to resume.
     */
    public void write(NBTTagCompound tag) {
        if (!active()) return;
        tag.func_74757_a("SpectreActive", true); tag.func_74768_a("SpectreTime", time);
        tag.func_74780_a("SpectreX", goal.field_72450_a); tag.func_74780_a("SpectreY", goal.field_72448_b); tag.func_74780_a("SpectreZ", goal.field_72449_c);
        tag.func_74780_a("SpectreHomeX", origin.field_72450_a); tag.func_74780_a("SpectreHomeY", origin.field_72448_b); tag.func_74780_a("SpectreHomeZ", origin.field_72449_c);
    }

    public void read(NBTTagCompound tag) {
        if (!tag.func_74767_n("SpectreActive")) return;
        goal = Vec3.func_72443_a(tag.func_74769_h("SpectreX"), tag.func_74769_h("SpectreY"), tag.func_74769_h("SpectreZ"));
        origin = Vec3.func_72443_a(tag.func_74769_h("SpectreHomeX"), tag.func_74769_h("SpectreHomeY"), tag.func_74769_h("SpectreHomeZ"));
        // Time is raised to at least 40 so a reloaded move resumes in the travel phase, matching
        // the collision-off state set here.
        time = Math.max(40, tag.func_74762_e("SpectreTime")); dragon.field_70145_X = true; dragon.setFlying(true); dragon.publishBoss(RevenantCombat.SPECTRE, time);
    }
}
