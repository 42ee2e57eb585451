/*
 * Smooths a turn angle in degrees, keeping the previous tick's value so radians can interpolate
 * between ticks; callers drive it with one of two tick modes and read it back with the partial
 * tick.
 */
package garrezo.iceandfirelegacy;

public final class DragonTurnBuffer {
    public float value, previous;
    private int timer;
    private float velocity;
    public void tick(float intended, float cap, int grace, float recoverSpeed, float recoverRange) {
        previous = value;
        if (Math.abs(intended) > .001F) {
            // Intent pushes the angle opposite its sign, scaled by 1 / recoverRange and clamped to
            // ±cap: intended 1 with recoverRange 20 moves it by -0.05 per tick.
            value = Math.max(-cap, Math.min(cap, value - intended / recoverRange));
            timer = 0;
        } else {
            // The angle only eases back toward zero once grace idle ticks have passed; any intent
            // resets timer to 0.
            if (timer++ >= grace) value = DragonAnimationState.approach(value, 0, recoverSpeed);
        }
    }
    public float radians(float partialTicks) {
        return (float) Math.toRadians(DragonAnimationState.lerp(previous, value, partialTicks));
    }

    /** Spring-damped steering toward the clamped target; settles to exactly zero when idle. */
    public void tickSteering(float intent, float responsiveness, float range) {
        previous = value;
        float target = Math.max(-range, Math.min(range, intent * responsiveness));
        // Velocity gains 16% of the gap to target and keeps 36% of itself each tick.
        velocity += (target - value) * .16F - velocity * .64F;
        value = Math.max(-range, Math.min(range, value + velocity));
        if (Math.abs(value) < .001F && Math.abs(velocity) < .001F && Math.abs(target) < .001F) {
            value = 0;
            velocity = 0;
        }
    }
}
