/*
 * Holds a dragon's per-tick animation values: blend weights eased toward 0 or 1 by approach,
 * looping cycle counters, turn and pitch buffers, and one timed action slot. tick, referenceMotion
 * and flightMotion copy each float they change into its prev partner first, so a renderer can lerp
 * between the two with partialTicks. start sets an action, and tick clears it back to 0 once
 * actionTick reaches duration(action).
 */
package garrezo.iceandfirelegacy;

import net.minecraft.util.MathHelper;

public class DragonAnimationState
{
    public float sit, prevSit;
    public float fly, prevFly;
    public float hover, prevHover;
    public float breath, prevBreath;
    public float swim, prevSwim;
    public float turn, prevTurn;

    public int action;
    public int actionTick;
    public int walkCycle;
    public int flightCycle;
    public int swimCycle;

    public final DragonTurnBuffer neckTurn = new DragonTurnBuffer();
    public final DragonTurnBuffer tailTurn = new DragonTurnBuffer();
    public final DragonTurnBuffer roll = new DragonTurnBuffer();
    public float bank, prevBank;
    public float climb, prevClimb;
    public float travelSpeed;
    public final DragonReferenceBuffer bodyRoll = new DragonReferenceBuffer();
    public final DragonReferenceBuffer bodyPitch = new DragonReferenceBuffer();
    public final DragonReferenceBuffer tailPitch = new DragonReferenceBuffer();
    public final DragonReferenceBuffer tailSwing = new DragonReferenceBuffer();
    public float flightPitch, prevFlightPitch;
    public float sleep, prevSleep;
    public float riding, prevRiding;
    public float tackle, prevTackle;
    /**
     * Pitch from the previous referenceMotion call (0 while not flying), so bodyPitch and
     * tailPitch are fed the change per call rather than the absolute pitch.
     */
    private float lastPitch;
    /**
     * Latched hover state; it changes only outside the 0.08 to 0.14 travelSpeed band.
     */
    private boolean hoveringMotion;

    public void referenceMotion(boolean flying, boolean hovering, double dx, double dy, double dz, float relativeYaw,
                                float pitch, boolean sleeping, boolean riding, boolean tackling)
    {
        prevFlightPitch = flightPitch;
        if (flying)
        {
            if (!hovering)
            {
                // Rising lowers the pitch by ten times dy, e.g. dy 0.5 takes 0 to -5.
                flightPitch = (float) (flightPitch - dy * 10.0);
            }
            flightPitch = Math.max(-60.0F, Math.min(40.0F, flightPitch));
            float speed = (float) ((Math.abs(dx) + Math.abs(dz)) * 6.0);
            if (Math.abs(flightPitch) > 2.0F)
            {
                // Eases back toward 0 by at least 1 per call, more when moving fast and steep:
                // dx+dz of 0.5 gives speed 3, so a pitch of -30 steps by 3*30/90+1 = 2 to -28.
                flightPitch = approach(flightPitch, 0.0F, speed * Math.abs(flightPitch) / 90.0F + 1.0F);
            }
        }
        else
        {
            // Off the ground the pitch shrinks by a third each call (30, 20, 13.3 …) and snaps to
            // 0 once under 1.
            flightPitch = Math.abs(flightPitch) < 1.0F ? 0.0F : flightPitch / 1.5F;
        }
        tailSwing.tick(relativeYaw, 90.0F, 20, 5.0F, 1.0F);
        bodyRoll.tick(flying ? relativeYaw : 0.0F, 55.0F, 1, 2.0F, 0.5F);
        float abruptPitch = flying ? pitch : 0.0F;
        // lastPitch is updated only after the difference is taken, so the next call measures from
        // this pitch.
        float pitchDelta = MathHelper.func_76142_g(abruptPitch - lastPitch);
        lastPitch = abruptPitch;
        bodyPitch.tick(pitchDelta, 80.0F, 10, 1.0F, 0.5F);
        tailPitch.tick(pitchDelta, 90.0F, 10, 1.0F, 0.5F);
        prevSleep = sleep;
        prevRiding = this.riding;
        prevTackle = tackle;
        // At these steps a full 0-to-1 blend takes 40 calls for sleep, 20 for riding and 5 for
        // tackle.
        sleep = approach(sleep, sleeping ? 1.0F : 0.0F, 0.025F);
        this.riding = approach(this.riding, riding ? 1.0F : 0.0F, 0.05F);
        tackle = approach(tackle, tackling ? 1.0F : 0.0F, 0.2F);
    }

    public boolean hoveringMotion(boolean flying, double horizontalSpeed)
    {
        // Moves 20% of the way toward the horizontal speed, capped at 1, so one fast tick can't
        // flip the latch.
        travelSpeed = (float) (travelSpeed + (Math.min(1.0, horizontalSpeed) - travelSpeed) * 0.2F);
        if (!flying)
        {
            hoveringMotion = false;
        }
        else if (travelSpeed < 0.08F)
        {
            hoveringMotion = true;
        }
        else if (travelSpeed > 0.14F)
        {
            hoveringMotion = false;
        }
        return hoveringMotion;
    }

    public void flightMotion(double yawRate, double verticalSpeed)
    {
        prevBank = bank;
        prevClimb = climb;
        // bank moves 20% toward 1.2×yawRate clamped to ±0.45; climb moves 12% toward
        // -1.2×verticalSpeed clamped to ±0.35, so rising gives a negative climb.
        bank = (float) (bank + (Math.max(-0.45, Math.min(0.45, yawRate * 1.2)) - bank) * 0.2);
        climb = (float) (climb + (Math.max(-0.35, Math.min(0.35, -verticalSpeed * 1.2)) - climb) * 0.12);
    }

    public void tick(boolean sitting, boolean flying, boolean hovering, boolean breathing, boolean swimming, float yawRate)
    {
        // Loop lengths are 40 calls for walking, 30 for flight (step 2 mod 60) and 50 for
        // swimming.
        walkCycle = (walkCycle + 1) % 40;
        flightCycle = (flightCycle + 2) % 60;
        swimCycle = (swimCycle + 1) % 50;

        prevSit = sit;
        prevFly = fly;
        prevHover = hover;
        prevBreath = breath;
        prevSwim = swim;
        prevTurn = turn;
        sit = approach(sit, sitting ? 1.0F : 0.0F, 0.025F);
        // fly aims for 1 only when not hovering, so it and hover cross-fade.
        fly = approach(fly, flying && !hovering ? 1.0F : 0.0F, 0.05F);
        hover = approach(hover, hovering ? 1.0F : 0.0F, 0.05F);
        breath = approach(breath, breathing ? 1.0F : 0.0F, 0.05F);
        swim = approach(swim, swimming ? 1.0F : 0.0F, 0.05F);
        neckTurn.tickSteering(-yawRate, 1.0F, 8.0F);
        tailTurn.tickSteering(-yawRate, 3.5F, 28.0F);
        roll.tickSteering(-yawRate, 2.0F, 12.0F);
        // Yaw rate builds turn by 0.65 per unit, clamped to ±60, and a 1.5 decay per call pulls it
        // back to 0.
        turn = Math.max(-60.0F, Math.min(60.0F, turn + yawRate * 0.65F));
        turn = approach(turn, 0.0F, 1.5F);
        // Action 0 means none; e.g. action 2 ends after 20 calls.
        if (action != 0 && ++actionTick >= duration(action))
        {
            action = 0;
            actionTick = 0;
        }
    }

    public static int duration(int action)
    {
        // Valid actions are 0 to 9; any other index throws ArrayIndexOutOfBoundsException.
        return (new int[] {0, 35, 20, 65, 30, 40, 50, 40, 60, 30})[action];
    }

    public void start(int action)
    {
        this.action = action;
        actionTick = 0;
    }

    public static float approach(float current, float target, float step)
    {
        // Snaps when within one step (plus float slack) so the value lands exactly on target.
        if (Math.abs(target - current) <= step + 1.0E-6F)
        {
            return target;
        }
        return current < target ? Math.min(target, current + step) : Math.max(target, current - step);
    }

    public static float lerp(float previous, float current, float partialTicks)
    {
        // partialTicks is clamped to 0..1, so the result never overshoots either value.
        return previous + (current - previous) * Math.max(0.0F, Math.min(1.0F, partialTicks));
    }
}
