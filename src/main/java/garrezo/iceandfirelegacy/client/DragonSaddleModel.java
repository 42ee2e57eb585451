/*
 * Builds a simple saddle from plain boxes in three parts, leather, pad and brass, and draws each
 * in its own flat color. Drawing pushes the matrix and GL state and follows the dragon's saddle
 * bone. It offsets and scales by the inverse of the given size, then renders all three parts. A
 * finally block always pops the state again.
 */
package garrezo.iceandfirelegacy.client;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

import org.lwjgl.opengl.GL11;

/** Untextured saddle built from colored boxes at 1/16-block scale, anchored to the dragon's saddle bone. */
public final class DragonSaddleModel extends ModelBase {
	private final ModelRenderer leather = new ModelRenderer(this);
	private final ModelRenderer pad = new ModelRenderer(this);
	private final ModelRenderer brass = new ModelRenderer(this);

	public DragonSaddleModel() {
		// Box units are model pixels: a seat plate, a raised back rest, a front lip and two
		// hanging straps.
		leather.func_78789_a(-6, -2, -6, 12, 2, 13);
		leather.func_78789_a(-6, -5, 5, 12, 3, 2);
		leather.func_78789_a(-5, -4, -6, 10, 2, 2);
		leather.func_78789_a(-7, 0, -4, 2, 8, 2);
		leather.func_78789_a(5, 0, -4, 2, 8, 2);
		pad.func_78789_a(-5, -2.4F, -3, 10, 1, 8);
		// The loop builds mirrored stirrups and buckles on the left (-1) and right (+1) sides.
		for (int side : new int[] {-1, 1}) {
			float x = side < 0 ? -8 : 5;
			brass.func_78789_a(x, 7, -5, 3, 1, 4);
			brass.func_78789_a(x, 5, -5, 1, 2, 1);
			brass.func_78789_a(x + 2, 5, -5, 1, 2, 1);
			brass.func_78789_a(side < 0 ? -7.1F : 6.1F, 1, -4.2F, 1, 2, 2);
		}
	}

	public void draw(ModelLegacyDragon dragon, float size) {
		GL11.glPushMatrix();
		GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_CURRENT_BIT);
		try {
			// The bone's own post-render transform places the saddle wherever the animated bone
			// is.
			dragon.saddleBone().func_78794_c(0.0625F);
			// Size 2 gives a vertical offset of (-1.85 + 1) / 16, about -0.053 blocks, before the
			// scale.
			GL11.glTranslatef(0F, (-1.85F + 2F / size) / 16F, 0.21875F);
			// Dividing by size cancels the model's scale, so the saddle keeps its pixel
			// dimensions.
			GL11.glScalef(1 / size, 1 / size, 1 / size);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			GL11.glDisable(GL11.GL_BLEND);
			GL11.glColor4f(0.24F, 0.095F, 0.038F, 1F);
			leather.func_78785_a(1 / 16F);
			GL11.glColor4f(0.48F, 0.2F, 0.075F, 1F);
			pad.func_78785_a(1 / 16F);
			GL11.glColor4f(0.83F, 0.61F, 0.2F, 1F);
			brass.func_78785_a(1 / 16F);
		} finally {
			GL11.glPopAttrib();
			GL11.glPopMatrix();
		}
	}
}
