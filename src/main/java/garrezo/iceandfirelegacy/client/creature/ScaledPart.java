/*
 * Draws a model part scaled separately on each axis about its rotation point. The three factors
 * start at 1 and are set together by setScale. At unit scale, drawing goes straight to the
 * inherited path.
 */
package garrezo.iceandfirelegacy.client.creature;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

import org.lwjgl.opengl.GL11;

/** Model part with a non-uniform scale applied around its rotation point. */
public class ScaledPart extends ModelRenderer {

	private float sx = 1F;
	private float sy = 1F;
	private float sz = 1F;

	public ScaledPart(ModelBase model, int u, int v) {
		super(model, u, v);
	}

	public float getScaleX() {
		return sx;
	}

	public void setScale(float x, float y, float z) {
		sx = x;
		sy = y;
		sz = z;
	}

	@Override
	public void func_78785_a(float scale) {
		// When all three factors are 1, the inherited draw runs with no matrix changes.
		if (sx == 1F && sy == 1F && sz == 1F) {
			super.func_78785_a(scale);
			return;
		}
		// Moving to the pivot, scaling, and moving back keeps the pivot fixed. Push and pop keep
		// the scale from leaking into later drawing.
		GL11.glPushMatrix();
		GL11.glTranslatef(field_78800_c * scale, field_78797_d * scale, field_78798_e * scale);
		GL11.glScalef(sx, sy, sz);
		GL11.glTranslatef(-field_78800_c * scale, -field_78797_d * scale, -field_78798_e * scale);
		super.func_78785_a(scale);
		GL11.glPopMatrix();
	}
}
