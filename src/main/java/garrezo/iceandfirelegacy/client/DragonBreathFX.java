/*
 * Draws one breath particle that flies from the dragon's mouth toward a target point. The
 * constructor picks a lifetime from the distance and sets the per-tick velocity so the particle
 * reaches the target as its life runs out. It also fixes color and base size from the dragon's
 * kind. Each tick moves it one velocity step and ray-traces that step, killing it on a block hit.
 * Rendering draws one fullbright, camera-facing quad whose size, opacity and texture frame follow
 * the particle's age fraction.
 */
package garrezo.iceandfirelegacy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Vec3;

import org.lwjgl.opengl.GL11;

import garrezo.iceandfirelegacy.BreathVisualRules;
import garrezo.iceandfirelegacy.EntityLegacyDragon;

/** Breath billboard that travels from the dragon's mouth toward its target and dies on block contact. */
public final class DragonBreathFX extends EntityFX {
	/**
	 * The kind flags are read once at spawn, and the constructor applies colors in the order tide,
	 * undead, lightning, so a later kind overrides an earlier one when several flags are set.
	 */
	private final boolean ice;
	private final boolean lightning;
	private final boolean undead;
	private final boolean tide;
	private static final ResourceLocation LIGHTNING = new ResourceLocation("iceandfire:textures/models/lightningdragon/charge_core.png");
	private static final ResourceLocation FIRE = new ResourceLocation("iceandfire:textures/particles/flame.png");
	private static final ResourceLocation ICE = new ResourceLocation("iceandfire:textures/particles/frost.png");

	public DragonBreathFX(EntityLegacyDragon dragon, Vec3 mouth, Vec3 target) {
		super(dragon.field_70170_p, mouth.field_72450_a, mouth.field_72448_b, mouth.field_72449_c, 0, 0, 0);
		this.tide = dragon.isTideDragon();
		this.undead = dragon.isUndeadDragon();
		this.ice = dragon.isIceDragon();
		this.lightning = dragon.isLightningDragon();
		// The offset is measured from the particle's own position, which the super constructor
		// placed at the mouth.
		double dx = target.field_72450_a - field_70165_t, dy = target.field_72448_b - field_70163_u, dz = target.field_72449_c - field_70161_v;
		double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
		// An invalid pair only marks the particle dead; the rest of the constructor still runs.
		if (!BreathVisualRules.valid(mouth, target)) {
			func_70106_y();
		}
		// The lifetime is the distance divided by 1.35 blocks per tick, rounded up and clamped to
		// 2..24; for example 10 blocks gives ceil(7.41) = 8 ticks, and anything beyond about 32.4
		// blocks keeps 24 ticks but takes longer steps.
		field_70547_e = Math.max(2, Math.min(24, (int) Math.ceil(d / 1.35)));
		// Dividing the offset by the lifetime makes the step sum reach the target on the last
		// tick, and the small Gaussian jitter spreads neighbouring particles apart.
		field_70159_w = dx / field_70547_e + field_70146_Z.nextGaussian() * 0.012D;
		field_70181_x = dy / field_70547_e + field_70146_Z.nextGaussian() * 0.012D;
		field_70179_y = dz / field_70547_e + field_70146_Z.nextGaussian() * 0.012D;
		// The size grows 0.045 per unit of render scale from 0.12 (scale 4 gives 0.30) and reaches
		// the 0.55 cap at about scale 9.56.
		field_70544_f = Math.min(0.55F, 0.12F + dragon.getRenderScale() * 0.045F);
		field_70145_X = true;
		field_70552_h = ice ? 0.35F : 1F;
		field_70553_i = ice ? 0.8F : 0.55F;
		field_70551_j = ice ? 1F : 0.12F;
		if (tide) {
			field_70552_h = 0.1F;
			field_70553_i = 0.8F;
			field_70551_j = 1F;
			field_70544_f *= 0.55F;
		}
		if (undead) {
			field_70552_h = 0.45F;
			field_70553_i = 0.75F;
			field_70551_j = 0.5F;
		}
		if (lightning) {
			field_70552_h = 0.65F;
			field_70553_i = 0.8F;
			field_70551_j = 1F;
			field_70544_f *= 0.6F;
		}
	}

	/**
	 * Layer 3 is the particle layer that binds its own texture, which the render method does.
	 */
	@Override public int func_70537_b() { return 3; }

	/**
	 * 0xF000F0 packs full sky and block light, so the breath glows regardless of surroundings.
	 */
	@Override public int func_70070_b(float partial) { return 0xF000F0; }

	@Override public void func_70071_h_() {
		// The last position is kept so rendering can interpolate between ticks.
		field_70169_q = field_70165_t; field_70167_r = field_70163_u; field_70166_s = field_70161_v;
		// The age is compared before it increments, so the particle moves on ticks 0 through
		// maxAge-1 and dies on the next tick.
		if (field_70546_d++ >= field_70547_e) { func_70106_y(); return; }
		Vec3 start = Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v);
		Vec3 end = start.func_72441_c(field_70159_w, field_70181_x, field_70179_y);
		// A non-null ray-trace hit means the step would enter a block, so the particle dies
		// without moving into it.
		if (field_70170_p.func_72933_a(start, end) != null) { func_70106_y(); return; }
		func_70107_b(end.field_72450_a, end.field_72448_b, end.field_72449_c);
	}

	@Override public void func_70539_a(Tessellator t, float partial, float x, float xz, float z, float yz, float xy) {
		GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_CURRENT_BIT
				| GL11.GL_TEXTURE_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glDisable(GL11.GL_LIGHTING);
		// Depth writes are off so overlapping translucent quads do not hide one another, while the
		// depth test still hides them behind terrain.
		GL11.glDepthMask(false);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(
				lightning ? LIGHTNING : ice || undead ? ICE : FIRE);
		// The age runs from 0 to 1 over the lifetime, smoothed by the partial tick.
		float age = (field_70546_d + partial) / field_70547_e;
		// Undead swells to 1.3x at mid-life and shrinks back, tide grows from 0.55x to 1.15x, ice
		// stays at 0.6x, and fire grows from 0.7x to 2.2x.
		float size = field_70544_f * (undead ? 0.7F + (float) Math.sin(age * Math.PI) * 0.6F :
				tide ? 0.55F + age * 0.6F : ice ? 0.6F : 0.7F + age * 1.5F);
		float[] uv = BreathVisualRules.uv(BreathVisualRules.frame(ice || undead, age));
		// The position is interpolated and made relative to the camera offset the particle
		// renderer uses.
		float px = (float)(field_70169_q + (field_70165_t - field_70169_q) * partial - field_70556_an);
		float py = (float)(field_70167_r + (field_70163_u - field_70167_r) * partial - field_70554_ao);
		float pz = (float)(field_70166_s + (field_70161_v - field_70166_s) * partial - field_70555_ap);
		t.func_78382_b();
		t.func_78380_c(0xF000F0);
		// Alpha fades in, then holds, then fades out, capped at 0.75: age 0 gives 0.4, age 0.5
		// gives 0.75, and age 0.9 gives 0.3.
		t.func_78369_a(field_70552_h, field_70553_i, field_70551_j, Math.min(0.75F, Math.min((age + 0.1F) * 4F, (1F - age) * 3F)));
		// The four corners span the camera-facing axes passed in, wound in order with matching UV
		// corners.
		t.func_78374_a(px - x * size - yz * size, py - xz * size, pz - z * size - xy * size, uv[0], uv[3]);
		t.func_78374_a(px - x * size + yz * size, py + xz * size, pz - z * size + xy * size, uv[0], uv[1]);
		t.func_78374_a(px + x * size + yz * size, py + xz * size, pz + z * size + xy * size, uv[2], uv[1]);
		t.func_78374_a(px + x * size - yz * size, py - xz * size, pz + z * size - xy * size, uv[2], uv[3]);
		t.func_78381_a();
		GL11.glPopAttrib();
	}
}
