/*
 * While the player rides a dragon in third person, sets the renderer's private third-person camera
 * distance from the dragon's scale for one frame. At render-tick start it saves both distance
 * fields by reflection and overwrites them. At render-tick end it writes the saved values back.
 * The changed flag pairs each override with exactly one restore, so the player's normal distance
 * returns after dismounting.
 */
package garrezo.iceandfirelegacy.client;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.ReflectionHelper;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EntityRenderer;

import garrezo.iceandfirelegacy.EntityLegacyDragon;

/** Applies scale-based third-person distances only while mounted on a dragon, restoring them after the frame. */
public final class DragonCamera {
	/**
	 * Each field is looked up by its development name and its runtime name, so it resolves in both
	 * environments.
	 */
	private final Field distance = ReflectionHelper.findField(EntityRenderer.class,
			"thirdPersonDistance", "field_78490_B");
	private final Field previous = ReflectionHelper.findField(EntityRenderer.class,
			"thirdPersonDistanceTemp", "field_78491_C");
	private float saved, savedPrevious;
	private boolean changed;

	/**
	 * Ten blocks per unit of scale, clamped to 8..40: scale 2 gives 20, 0.5 gives 8, and 5 gives
	 * 40.
	 */
	public static float distanceFor(float scale) { return Math.max(8F, Math.min(40F, scale * 10F)); }

	@SubscribeEvent public void render(TickEvent.RenderTickEvent event) {
		Minecraft mc = Minecraft.func_71410_x();
		if (mc.field_71460_t == null) return;
		try {
			// The end phase restores only what the start phase of the same frame changed.
			if (event.phase == TickEvent.Phase.END) {
				if (changed) {
					distance.setFloat(mc.field_71460_t, saved);
					previous.setFloat(mc.field_71460_t, savedPrevious);
					changed = false;
				}
				return;
			}
			// A view setting of 0 is first person, where the distance has no effect, so nothing is
			// saved or changed.
			if (mc.field_71439_g == null || mc.field_71474_y.field_74320_O == 0
					|| !(mc.field_71439_g.field_70154_o instanceof EntityLegacyDragon)) return;
			saved = distance.getFloat(mc.field_71460_t);
			savedPrevious = previous.getFloat(mc.field_71460_t);
			float wanted = distanceFor(((EntityLegacyDragon) mc.field_71439_g.field_70154_o).getRenderScale());
			distance.setFloat(mc.field_71460_t, wanted);
			// Both the current and the previous distance get the same value, so the renderer's
			// smoothing between them does not visibly zoom.
			previous.setFloat(mc.field_71460_t, wanted);
			changed = true;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Cannot adjust mounted dragon camera", e);
		}
	}
}
