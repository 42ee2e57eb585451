/*
 * Holds a lagging animation angle that is driven by per-tick deltas. tick pushes value against
 * delta / scale within ±limit, waits hold ticks once it passes decay, then eases it to zero.
 * radians blends previous and value by partial tick.
 */
package garrezo.iceandfirelegacy;

public final class DragonReferenceBuffer {
	public float previous, value;
	private int timer;

	public void tick(float delta, float limit, int hold, float decay, float scale) {
		previous = value;
		if (Math.abs(value) < limit) value = Math.max(-limit, Math.min(limit, value - delta / scale));
		if (Math.abs(value) > decay) {
			if (timer > hold) {
				value = DragonAnimationState.approach(value, 0, decay);
				if (Math.abs(value) < decay) {
					value = 0;
					timer = 0;
				}
			} else timer++;
		} else if (Math.abs(delta) < 0.001F) {
			value = DragonAnimationState.approach(value, 0, decay * 0.25F);
			if (value == 0) timer = 0;
		}
	}

	public float radians(float partial) {
		return (float) Math.toRadians(DragonAnimationState.lerp(previous, value, partial));
	}
}
