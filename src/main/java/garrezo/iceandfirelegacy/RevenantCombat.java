/*
 * Runs a boss dragon's attack cycle as a tick-based state machine. update advances the current
 * mode, deals its damage and chooses the next attack, while move sets the dragon's motion for that
 * same mode. Both read the shared mode and tick, and update publishes them to the dragon every
 * tick. begin locks an origin and yaw when an attack starts, and later attack geometry is measured
 * from that locked frame. A spectre phase, with a 300-tick cooldown, can interrupt when the target
 * stays hidden or the path stays blocked.
 */
package garrezo.iceandfirelegacy;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

public final class RevenantCombat {
    /**
     * Mode ids are published through publishBoss. RECOVER is the idle state between attacks.
     */
    public static final int RECOVER = 0;
    public static final int SWEEP = 1;
    public static final int SLAM = 2;
    public static final int PASS = 3;
    public static final int BARRAGE = 4;
    public static final int STAGE = 5;
    public static final int CLEAVE = 6;
    public static final int SPECTRE = 7;
    public static final int RITUAL = 8;

    private final EntityQueenUndeadDragon dragon;
    private int mode;
    private int tick;
    /**
     * Counts attacks started from RECOVER. Its remainder picks the next attack, and multiples of 4
     * make the dragon land first.
     */
    private int cycle;
    /**
     * Counts consecutive obstructed steer ticks. It is cleared by begin, by a clear path, or when
     * steer abandons an attack.
     */
    private int blocked;
    private int phaseCooldown;
    /**
     * Counts consecutive ticks in RECOVER or STAGE without line of sight to the target.
     */
    private int occluded;
    /**
     * Holds the ids of entities already struck in the current attack, so each is damaged at most
     * once per attack. It is cleared whenever a mode starts.
     */
    private final Set<Integer> hit = new HashSet<>();

    public RevenantCombat(EntityQueenUndeadDragon dragon) {
        this.dragon = dragon;
    }

    public int mode() {
        return mode;
    }

    public int tick() {
        return tick;
    }

    /**
     * Leaves cycle, blocked and phaseCooldown untouched, so the attack rotation resumes where it
     * stopped.
     */
    public void reset() {
        mode = RECOVER;
        tick = 0;
        hit.clear();
        dragon.publishBoss(RECOVER, 0);
        dragon.bossBreath(null);
        dragon.setAerialSwooping(false);
    }

    public void update() {
        // While the spectre phase runs it takes the whole tick, so even phaseCooldown does not
        // count down.
        if (dragon.spectre.active()) {
            dragon.spectre.tick();
            return;
        }
        if (phaseCooldown > 0) phaseCooldown--;
        EntityDreadQueen mate = dragon.queen();
        // Takes the queen's target when it is valid, so both bosses fight the same entity.
        if (mate != null && mate.validTarget(mate.func_70638_az())) dragon.func_70624_b(mate.func_70638_az());
        EntityLivingBase target = dragon.func_70638_az();
        if (!dragon.func_70089_S() || !dragon.canHarm(target) || dragon.func_70068_e(target) > 96 * 96) {
            reset();
            return;
        }

        tick++;
        // Breath is cleared every tick and only SWEEP sets it again, so the beam shows only inside
        // the sweep window.
        dragon.bossBreath(null);

        if ((mode == RECOVER || mode == STAGE) && !dragon.func_70635_at().func_75522_a(target)) occluded++;
        else occluded = 0;
        // A phase starts after more than 60 hidden ticks, more than 35 blocked ticks, or at tick
        // 60 of recovery on cycles 3, 6, 9 and so on. A phase that starts returns early and arms
        // the cooldown.
        if (phaseCooldown == 0
                && (occluded > 60
                || blocked > 35
                || (mode == RECOVER && tick == 60 && cycle > 0 && cycle % 3 == 0))
                && dragon.spectre.begin(target)) {
            phaseCooldown = 300;
            return;
        }

        if (mode == RECOVER) {
            // Holds while the queen casts. tick keeps rising, so an attack can start as soon as
            // her spell ends.
            if (mate != null && mate.spell() != 0) {
                dragon.publishBoss(mode, tick);
                return;
            }
            // Attacks start from tick 75. When cycle is a multiple of 4, the dragon must first
            // touch ground or reach tick 120, and move makes it descend in the meantime.
            if (tick >= 75 && (cycle % 4 != 0 || dragon.field_70122_E || tick >= 120)) {
                cycle++;
                // Attacks rotate in a fixed six-step order; the slam needs solid ground.
                int choice = cycle % 6;
                // cycle is incremented before this choice. For example, going from 5 to 6 gives
                // choice 0, which is RITUAL.
                int next = choice == 0 ? RITUAL : choice == 1 ? SWEEP
                        : choice == 2 ? CLEAVE
                        : choice == 3 ? BARRAGE
                        : choice == 4 ? STAGE
                        : dragon.field_70122_E ? SLAM : CLEAVE;
                begin(next, target);
            } else {
                dragon.publishBoss(mode, tick);
            }
            return;
        }

        if (mode == STAGE) {
            Vec3 start = stagingPoint();
            // Within 4 blocks of the staging point (squared distance under 16), the pass begins.
            // Otherwise, after 180 ticks, the attack falls back to BARRAGE.
            if (dragon.func_70092_e(start.field_72450_a, start.field_72448_b, start.field_72449_c) < 16) {
                // Switches mode without begin, so the origin and yaw locked when STAGE started
                // stay in use.
                mode = PASS;
                tick = 0;
                hit.clear();
                dragon.startAction(8);
            } else if (tick > 180) {
                begin(BARRAGE, target);
            }
            dragon.publishBoss(mode, tick);
            return;
        }

        if (mode == SWEEP) {
            if (tick == BossPatterns.SWEEP_WARN) dragon.startAction(2);
            if (tick >= BossPatterns.SWEEP_WARN && tick < BossPatterns.SWEEP_END) {
                Vec3 from = Vec3.func_72443_a(dragon.field_70165_t, dragon.field_70163_u + dragon.field_70131_O * 0.65, dragon.field_70161_v);
                Vec3 to = sweepEnd(dragon.lockedOrigin(), dragon.lockedYaw(), tick);
                MovingObjectPosition wall = dragon.field_70170_p.func_72933_a(copy(from), copy(to));
                // The beam is cut at the first block it meets, and damage is measured only along
                // the shortened line.
                if (wall != null) to = wall.field_72307_f;
                dragon.bossBreath(to);
                damageLine(from, to, 1.6, 14);
            }
        }

        // Strikes an expanding ring: horizontal distance 4 to 16 from the locked origin and within
        // 1.2 of the current ring radius. The target must also overlap a thin band at the locked
        // height.
        if (mode == SLAM && tick >= BossPatterns.SLAM_WARN && tick < BossPatterns.SLAM_END) {
            Vec3 c = dragon.lockedOrigin();
            double r = BossPatterns.ringRadius(tick);
            for (Object value : dragon.field_70170_p.func_72872_a(EntityLivingBase.class,
                    dragon.field_70121_D.func_72314_b(18, 3, 18))) {
                EntityLivingBase e = (EntityLivingBase) value;
                double dx = e.field_70165_t - c.field_72450_a;
                double dz = e.field_70161_v - c.field_72449_c;
                double distance = Math.sqrt(dx * dx + dz * dz);
                // hit is tested last, so knockback applies only when damage is newly dealt.
                if (distance >= 4 && distance <= 16 && Math.abs(distance - r) < 1.2 && e.field_70163_u < c.field_72448_b + 1.2 && e.field_70121_D.field_72337_e > c.field_72448_b && hit(e, 12)) {
                    // Max(1, distance) keeps the push finite; distance is already at least 4 here.
                    e.func_70024_g(dx / Math.max(1, distance) * 0.6, 0.25, dz / Math.max(1, distance) * 0.6);
                }
            }
        }

        // Fires every 10 ticks from BLOOM_WARN through tick 110, and each volley uses the next
        // rune index: 0, 1, 2 and so on.
        if (mode == BARRAGE && tick >= BossPatterns.BLOOM_WARN && tick <= 110 && (tick - BossPatterns.BLOOM_WARN) % 10 == 0) {
            Vec3 c = BossPatterns.rune(dragon.lockedOrigin(), dragon.lockedYaw(), (tick - BossPatterns.BLOOM_WARN) / 10);
            AxisAlignedBB area = AxisAlignedBB.func_72330_a(c.field_72450_a - BossPatterns.RUNE_RADIUS, c.field_72448_b - 2, c.field_72449_c - BossPatterns.RUNE_RADIUS,
                    c.field_72450_a + BossPatterns.RUNE_RADIUS, c.field_72448_b + 5, c.field_72449_c + BossPatterns.RUNE_RADIUS);
            for (Object value : dragon.field_70170_p.func_72872_a(EntityLivingBase.class, area)) {
                EntityLivingBase e = (EntityLivingBase) value;
                // The distance uses the entity's own y, so only horizontal distance to the rune
                // centre counts inside the box.
                if (e.func_70092_e(c.field_72450_a, e.field_70163_u, c.field_72449_c) < BossPatterns.RUNE_RADIUS * BossPatterns.RUNE_RADIUS) hit(e, 14);
            }
            dragon.field_70170_p.func_72956_a(dragon, "mob.wither.shoot", 1, 0.6f);
        }

        if (mode == PASS && tick >= BossPatterns.PASS_WARN && tick < BossPatterns.PASS_END) {
            for (Object value : dragon.field_70170_p.func_72872_a(EntityLivingBase.class,
                    dragon.field_70121_D.func_72314_b(1, 1, 1))) {
                EntityLivingBase e = (EntityLivingBase) value;
                if (insidePass(e)) hit(e, 16);
            }
        }

        // Three lines fall at ticks 80, 100 and 120, offset -6, 0 and +6 blocks sideways from the
        // locked origin. Each runs 16 blocks either way along the locked yaw, one block up. hit is
        // not cleared between lines, so an entity struck by one line is spared by the next.
        if (mode == CLEAVE && tick >= 80 && tick <= 120 && (tick - 80) % 20 == 0) {
            Vec3 c = BossPatterns.ray(dragon.lockedOrigin(), dragon.lockedYaw() + 90, ((tick - 80) / 20 - 1) * 6);
            Vec3 a = BossPatterns.ray(c, dragon.lockedYaw(), -16).func_72441_c(0, 1, 0);
            Vec3 b = BossPatterns.ray(c, dragon.lockedYaw(), 16).func_72441_c(0, 1, 0);
            MovingObjectPosition wall = dragon.field_70170_p.func_72933_a(copy(a), copy(b));
            if (wall != null) b = wall.field_72307_f;
            damageLine(a, b, 1.2, 16);
            dragon.field_70170_p.func_72956_a(dragon, "mob.wither.shoot", 1, 0.5f);
        }

        // Raised once at tick 90, using the queen's UUID string when she is present and the
        // dragon's otherwise.
        if (mode == RITUAL && tick == 90) {
            DreadRitual.raise(dragon, target, dragon.lockedOrigin(), dragon.lockedYaw(),
                    mate == null ? dragon.func_110124_au().toString() : mate.func_110124_au().toString());
        }

        // The last default covers PASS. RECOVER and STAGE return earlier, so they never reach this
        // check.
        int end = mode == CLEAVE ? 150 : mode == RITUAL ? 130
                : mode == SWEEP ? BossPatterns.SWEEP_END : mode == SLAM ? BossPatterns.SLAM_END : mode == BARRAGE ? BossPatterns.BLOOM_END : BossPatterns.PASS_END;
        // Ending an attack does not touch cycle. The next choice waits for the recovery timing in
        // update.
        if (tick >= end) {
            mode = RECOVER;
            tick = 0;
            dragon.bossBreath(null);
            dragon.setAerialSwooping(false);
        }
        dragon.publishBoss(mode, tick);
    }

    /**
     * Checks run in this order: can be harmed, line of sight, first strike this attack, then
     * damage. The id is recorded before damage is attempted, so a target whose damage fails is not
     * retried in this attack.
     */
    private boolean hit(EntityLivingBase e, float amount) {
        return dragon.canHarm(e) && dragon.func_70635_at().func_75522_a(e)
                && hit.add(e.func_145782_y())
                && e.func_70097_a(DamageSource.func_76358_a(dragon), amount);
    }

    public void begin(int next, EntityLivingBase target) {
        mode = next;
        tick = 0;
        blocked = 0;
        hit.clear();
        // Faces the target. Subtracting 90 turns the atan2 angle into the entity yaw convention,
        // where yaw 0 faces +Z.
        float yaw = (float) Math.toDegrees(Math.atan2(target.field_70161_v - dragon.field_70161_v, target.field_70165_t - dragon.field_70165_t)) - 90;
        boolean aimed = next == PASS || next == STAGE || next == BARRAGE || next == CLEAVE || next == RITUAL;
        // Aimed attacks lock onto the target's x and z, and the rest lock onto the dragon's own
        // position. Only SLAM locks the dragon's own height.
        dragon.lockBoss(aimed ? target.field_70165_t : dragon.field_70165_t,
                next == SLAM ? dragon.field_70163_u : target.field_70163_u,
                aimed ? target.field_70161_v : dragon.field_70161_v,
                yaw);
        EntityDreadQueen mate = dragon.queen();
        if (next == CLEAVE && mate != null && mate.spell() == 0) {
            mate.startSpell(4, target);
        }
        dragon.startAction(next == SLAM ? 6 : 8);
        dragon.field_70170_p.func_72956_a(dragon, "mob.enderdragon.growl", 1.2f, 0.65f);
        dragon.publishBoss(mode, tick);
    }

    public static Vec3 sweepEnd(Vec3 o, float yaw, int tick) {
        // Sweeps a 90-degree arc from yaw - 45 to yaw + 45 over 100 ticks after SWEEP_WARN,
        // starting 0.9 above the origin. For example, 50 ticks in gives p = 0.5, which points
        // along the locked yaw.
        float p = (float) MathHelper.func_151237_a((tick - BossPatterns.SWEEP_WARN) / 100.0, 0, 1);
        return BossPatterns.ray(o.func_72441_c(0, 0.9, 0), yaw - 45 + 90 * p, BossPatterns.SWEEP_RANGE);
    }

    public static double segmentDistance(Vec3 p, Vec3 a, Vec3 b) {
        double dx = b.field_72450_a - a.field_72450_a;
        double dy = b.field_72448_b - a.field_72448_b;
        double dz = b.field_72449_c - a.field_72449_c;
        double length2 = dx * dx + dy * dy + dz * dz;
        // Projects p onto the segment and clamps the parameter to 0..1, so points past either end
        // measure to the nearest endpoint. A segment shorter than 0.01 counts as point a. For
        // example, a = (0,0,0), b = (10,0,0) and p = (12,3,0) clamps to b and returns about 3.6.
        double movement = length2 < 0.0001 ? 0
                : MathHelper.func_151237_a((((p.field_72450_a - a.field_72450_a) * dx
                + (p.field_72448_b - a.field_72448_b) * dy
                + (p.field_72449_c - a.field_72449_c) * dz) / length2), 0, 1);
        return p.func_72438_d(a.func_72441_c(dx * movement, dy * movement, dz * movement));
    }

    private boolean insidePass(EntityLivingBase e) {
        Vec3 origin = dragon.lockedOrigin();
        double yaw = Math.toRadians(dragon.lockedYaw());
        // Rotates the offset into the locked frame. ahead runs along the facing direction (-sin,
        // cos), and side is the unsigned perpendicular distance.
        double ahead = -(e.field_70165_t - origin.field_72450_a) * Math.sin(yaw)
                + (e.field_70161_v - origin.field_72449_c) * Math.cos(yaw);
        double side = Math.abs((e.field_70165_t - origin.field_72450_a) * Math.cos(yaw)
                + (e.field_70161_v - origin.field_72449_c) * Math.sin(yaw));
        return side <= BossPatterns.PASS_HALF && ahead >= -BossPatterns.PASS_BACK && ahead <= BossPatterns.PASS_FRONT;
    }

    private static Vec3 copy(Vec3 v) {
        return Vec3.func_72443_a(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    private void damageLine(Vec3 a, Vec3 b, double radius, float amount) {
        // Candidates come from the segment's bounds grown by 2. Each is then kept only if its body
        // centre lies within radius plus half its width of the segment.
        AxisAlignedBB area = AxisAlignedBB.func_72330_a(
                Math.min(a.field_72450_a, b.field_72450_a) - 2,
                Math.min(a.field_72448_b, b.field_72448_b) - 2,
                Math.min(a.field_72449_c, b.field_72449_c) - 2,
                Math.max(a.field_72450_a, b.field_72450_a) + 2,
                Math.max(a.field_72448_b, b.field_72448_b) + 2,
                Math.max(a.field_72449_c, b.field_72449_c) + 2);
        for (Object value : dragon.field_70170_p.func_72872_a(EntityLivingBase.class, area)) {
            EntityLivingBase e = (EntityLivingBase) value;
            Vec3 c = Vec3.func_72443_a(e.field_70165_t, e.field_70163_u + e.field_70131_O * 0.5, e.field_70161_v);
            if (segmentDistance(c, a, b) <= radius + e.field_70130_N * 0.5) hit(e, amount);
        }
    }

    // Point behind the locked origin, raised, where the pass run starts.
    private Vec3 stagingPoint() {
        return BossPatterns.ray(dragon.lockedOrigin(), dragon.lockedYaw(), -BossPatterns.PASS_BACK).func_72441_c(0, 5, 0);
    }

    public void move() {
        if (dragon.spectre.active()) return;
        EntityLivingBase target = dragon.func_70638_az();
        // Path navigation is cleared every tick because this method sets motion directly.
        dragon.func_70661_as().func_75499_g();
        dragon.setDragonSleeping(false);

        // With no harmable target, the dragon slows, sinks if flying, and lands on ground contact.
        if (!dragon.canHarm(target)) {
            dragon.field_70159_w *= 0.9;
            dragon.field_70179_y *= 0.9;
            if (dragon.isFlying()) dragon.field_70181_x = -0.1;
            if (dragon.field_70122_E) dragon.setFlying(false);
            return;
        }

        // Stationary attacks brake and keep turning toward the locked yaw.
        if (mode == SWEEP || mode == SLAM || mode == BARRAGE || mode == CLEAVE || mode == RITUAL) {
            dragon.field_70159_w *= 0.6;
            dragon.field_70179_y *= 0.6;
            if (dragon.isFlying()) dragon.field_70181_x *= 0.5;
            turn(dragon.lockedYaw());
            return;
        }

        if (mode == RECOVER) {
            // On cycles that are multiples of 4, the dragon descends at -0.24 so update can start
            // the attack once it lands.
            if (cycle % 4 == 0 && dragon.isFlying() && !dragon.field_70122_E) {
                dragon.field_70159_w *= 0.8;
                dragon.field_70179_y *= 0.8;
                dragon.field_70181_x = -0.24;
                return;
            }
            if (dragon.field_70122_E) {
                dragon.setFlying(false);
                dragon.field_70159_w *= 0.7;
                dragon.field_70179_y *= 0.7;
                turn((float) Math.toDegrees(Math.atan2(target.field_70161_v - dragon.field_70161_v,
                        target.field_70165_t - dragon.field_70165_t)) - 90);
                return;
            }
            // Aims 20 blocks from the target, 35 degrees off its own current yaw and 9 blocks up.
            // Because the aim point moves as the dragon turns, it keeps circling.
            double side = Math.toRadians(dragon.field_70177_z + 35);
            steer(target.field_70165_t + Math.sin(side) * 20,
                    target.field_70163_u + 9,
                    target.field_70161_v - Math.cos(side) * 20, 0.55);
            return;
        }

        Vec3 goal = stagingPoint();
        // STAGE, and PASS before PASS_WARN, fly to the staging point. Once within 3 blocks, PASS
        // holds there facing the locked yaw.
        if (mode == PASS) {
            if (tick < BossPatterns.PASS_WARN) {
                if (dragon.func_70092_e(goal.field_72450_a, goal.field_72448_b, goal.field_72449_c) < 9) {
                    dragon.field_70159_w *= 0.7;
                    dragon.field_70179_y *= 0.7;
                    dragon.field_70181_x *= 0.6;
                    turn(dragon.lockedYaw());
                    return;
                }
            } else {
                // The dash targets 40 blocks ahead of the locked origin. It flies 1 block up until
                // p passes 0.8, which is 44 ticks in, then aims 8 up.
                double p = MathHelper.func_151237_a((tick - BossPatterns.PASS_WARN) / 55.0, 0, 1);
                goal = BossPatterns.ray(dragon.lockedOrigin(), dragon.lockedYaw(), 40)
                        .func_72441_c(0, p > 0.8 ? 8 : 1, 0);
                dragon.setAerialSwooping(true);
            }
        }
        steer(goal.field_72450_a, goal.field_72448_b, goal.field_72449_c,
                mode == PASS && tick >= BossPatterns.PASS_WARN ? 1.05 : 0.7);
    }

    private void steer(double x, double y, double z, double speed) {
        dragon.setFlying(true);
        dragon.field_70143_R = 0;
        double dx = x - dragon.field_70165_t;
        double dz = z - dragon.field_70161_v;
        // Horizontal distance is floored at 0.01 so the speed scaling stays positive right at the
        // goal.
        double run = Math.max(0.01, Math.sqrt(dx * dx + dz * dz));
        float aim = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90;
        turn(aim);
        double yaw = Math.toRadians(dragon.field_70177_z);
        // Moves along the current facing, scaled by the cosine of the remaining turn (at least
        // 0.12). Speed is capped at 0.15 per block of distance, so the dragon slows near the goal.
        double direct = Math.max(0.12, Math.cos(Math.toRadians(MathHelper.func_76142_g(aim - dragon.field_70177_z))));
        double dxS = -Math.sin(yaw) * Math.min(speed, run * 0.15) * direct;
        double dzS = Math.cos(yaw) * Math.min(speed, run * 0.15) * direct;
        double dyS = MathHelper.func_151237_a((y - dragon.field_70163_u) * 0.1, -0.38, 0.42);
        // Probes three ticks ahead. If blocked, it rises at 0.42 with horizontal speed cut to a
        // fifth when 1.3 blocks of headroom is clear, and stops otherwise.
        if (clear(dxS * 3, dyS * 3, dzS * 3)) {
            blocked = 0;
        } else {
            if (clear(0, 1.3, 0)) {
                dxS *= 0.2;
                dzS *= 0.2;
                dyS = 0.42;
            } else {
                dxS = dzS = dyS = 0;
            }
            // After 55 blocked ticks it tries a spectre phase. Starting one returns before the
            // velocity blend, and failing drops the attack back to RECOVER.
            if (++blocked > 55) {
                if (phaseCooldown == 0 && dragon.spectre.begin(dragon.func_70638_az())) {
                    phaseCooldown = 300;
                    return;
                }
                mode = RECOVER;
                tick = 0;
                blocked = 0;
                dragon.setAerialSwooping(false);
            }
        }
        // Velocity closes 18% of the gap to the desired value each tick.
        dragon.field_70159_w += (dxS - dragon.field_70159_w) * 0.18;
        dragon.field_70181_x += (dyS - dragon.field_70181_x) * 0.18;
        dragon.field_70179_y += (dzS - dragon.field_70179_y) * 0.18;
    }

    private boolean clear(double dx, double dy, double dz) {
        // The box is stretched by the move vector. It passes only if the chunks covering it are
        // loaded and no collision boxes intersect it.
        AxisAlignedBB box = dragon.field_70121_D.func_72321_a(dx, dy, dz);
        return dragon.field_70170_p.func_72904_c(
                MathHelper.func_76128_c(box.field_72340_a), MathHelper.func_76128_c(box.field_72338_b),
                MathHelper.func_76128_c(box.field_72339_c), MathHelper.func_76128_c(box.field_72336_d),
                MathHelper.func_76128_c(box.field_72337_e), MathHelper.func_76128_c(box.field_72334_f))
                && dragon.field_70170_p.func_72945_a(dragon, box).isEmpty();
    }

    private void turn(float yaw) {
        // Wraps the difference into -180..180, clamps it to ±4 degrees per call, and copies the
        // result to body and head yaw.
        dragon.field_70177_z += MathHelper.func_76131_a(MathHelper.func_76142_g(yaw - dragon.field_70177_z), -4, 4);
        dragon.field_70761_aq = dragon.field_70177_z;
        dragon.field_70759_as = dragon.field_70177_z;
    }
}
