/*
 * Moves the drawing of a player who rides a dragon onto that dragon model's saddle bone. Before
 * the player renders, the code picks the model for the dragon's kind and reads the interpolated
 * seat position and bone angles. It pushes a matrix that cancels the player's own render offset
 * and applies the seat and bone pose. After rendering, the matrix is popped only for the player it
 * was pushed for. This keeps the GL matrix stack balanced.
 */
package garrezo.iceandfirelegacy.client;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.RenderPlayerEvent;

import org.lwjgl.opengl.GL11;

import garrezo.iceandfirelegacy.EntityLegacyDragon;

/**
 * Moves a player riding a dragon onto the saddle bone of the matching
 * dragon model, undoing the transform after the player is drawn.
 */
public final class DragonRiderRender {
	/**
	 * Models are built lazily on first use, and undead dragons reuse the lightning model.
	 */
	private ModelLegacyDragon fire, ice, undead;
	/**
	 * Holds the player whose render pushed a matrix, so the post handler pops exactly once per
	 * push.
	 */
	private EntityPlayer transformed;

	/**
	 * The lowest priority lets this run after other handlers, so a handler that cancels the render
	 * stops the push and no pop is left waiting.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST) public void before(RenderPlayerEvent.Pre event) {
		if (event.isCanceled() || !(event.entityPlayer.field_70154_o instanceof EntityLegacyDragon)) return;
		EntityPlayer p = event.entityPlayer;
		EntityLegacyDragon d = (EntityLegacyDragon) p.field_70154_o;
		float partial = event.partialRenderTick;
		if (fire == null) {
			fire = new ModelLegacyDragon("fire");
			ice = new ModelLegacyDragon("ice");
			undead = new ModelLegacyDragon("lightning");
		}
		ModelLegacyDragon model = d.isUndeadDragon() || d.isLightningDragon() ? undead : d.isIceDragon() ? ice : fire;
		Vec3 seat = model.interpolatedSeat(d, partial);
		ModelRenderer bone = model.saddleBone();
		// The interpolated camera-relative position where the player renderer will draw the
		// player; it is subtracted at the end.
		double x = p.field_70142_S + (p.field_70165_t - p.field_70142_S) * partial - RenderManager.field_78725_b;
		double y = p.field_70137_T + (p.field_70163_u - p.field_70137_T) * partial - RenderManager.field_78726_c - p.field_70129_M + 0.71044921875D;
		double z = p.field_70136_U + (p.field_70161_v - p.field_70136_U) * partial - RenderManager.field_78723_d;
		float yaw = d.field_70760_ar + MathHelper.func_76142_g(d.field_70761_aq - d.field_70760_ar) * partial;
		GL11.glPushMatrix();
		transformed = p;
		// The steps move to the seat, turn into the dragon's frame, and apply the bone's z, y and
		// x rotations. They then turn back and cancel the player's draw offset, so the player
		// lands on the posed seat.
		GL11.glTranslated(seat.field_72450_a - RenderManager.field_78725_b,
				seat.field_72448_b - RenderManager.field_78726_c + 0.08D,
				seat.field_72449_c - RenderManager.field_78723_d);
		GL11.glRotatef(180F - yaw, 0, 1, 0);
		GL11.glRotatef((float) Math.toDegrees(bone.field_78808_h), 0, 0, 1);
		GL11.glRotatef(-(float) Math.toDegrees(bone.field_78796_g), 0, 1, 0);
		GL11.glRotatef(-(float) Math.toDegrees(bone.field_78795_f), 1, 0, 0);
		GL11.glRotatef(yaw - 180F, 0, 1, 0);
		GL11.glTranslated(-x, -y, -z);
	}

	@SubscribeEvent public void after(RenderPlayerEvent.Post event) {
		if (transformed == event.entityPlayer) {
			GL11.glPopMatrix();
			transformed = null;
		}
	}
}
