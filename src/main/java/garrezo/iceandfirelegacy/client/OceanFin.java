package garrezo.iceandfirelegacy.client;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

import org.lwjgl.opengl.GL11;

/**
 * Untextured fin drawn as a triangle fan from the first rim point, tinted by
 * the owning model's tide variant.
 */
public final class OceanFin extends ModelRenderer {
    private final float[][] rim;
    private final boolean belly;
    private final ModelBase owner;

    public OceanFin(ModelBase parent, boolean belly, float[][] rim) {
        super(parent);
        this.owner = parent;
        this.belly = belly;
        this.rim = rim;
    }

    @Override
    public void func_78785_a(float scale) {
        GL11.glPushMatrix();
        // restore texture/cull state, line width and the current colour afterwards
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_LINE_BIT | GL11.GL_CURRENT_BIT);
        try {
            GL11.glScalef(scale, scale, scale);
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            GL11.glDisable(GL11.GL_CULL_FACE);
            // Casts the owner to ModelLegacyDragon, so this fin only works on that model; its
            // tideVariant must be a valid COLORS index from 0 to 3.
            float[] tint = RenderTideDragon.COLORS[((ModelLegacyDragon) this.owner).tideVariant];
            GL11.glBegin(GL11.GL_TRIANGLES);
            // Fans out from rim[0] as the root: N rim points give N-2 triangles, and fewer than
            // three points draw nothing.
            for (int i = 1; i < this.rim.length - 1; i++) {
                GL11.glNormal3f(0.0f, 1.0f, 0.0f);
                // The colour is set per vertex, so the root vertex stays dark and both rim
                // vertices take the brighter colour given after it.
                GL11.glColor3f(tint[0] * 0.35f, tint[1] * 0.4f, tint[2] * 0.5f); // darker at the root
                vertex(this.rim[0]);
                GL11.glColor3f(tint[0] * 0.7f, tint[1] * 0.85f, tint[2]);        // brighter at the rim
                vertex(this.rim[i]);
                vertex(this.rim[i + 1]);
            }
            GL11.glEnd();
            // Rays from the root to each rim point and to the midpoint of each rim segment.
            GL11.glLineWidth(1f);
            GL11.glColor3f(tint[0] * 0.7f + 0.1f, tint[1] * 0.7f + 0.1f, tint[2] * 0.7f + 0.1f);
            GL11.glBegin(GL11.GL_LINES);
            for (int i = 1; i < this.rim.length; i++) {
                vertex(this.rim[0]);
                vertex(this.rim[i]);
                // The last rim point has no following segment, so it gets only its own ray and no
                // midpoint ray.
                if (i + 1 < this.rim.length) {
                    vertex(this.rim[0]);
                    GL11.glVertex3f((this.rim[i][0] + this.rim[i + 1][0]) * 0.5f,
                            (this.rim[i][1] + this.rim[i + 1][1]) * 0.5f,
                            (this.rim[i][2] + this.rim[i + 1][2]) * 0.5f);
                }
            }
            GL11.glEnd();
        } finally {
            // Pops run in reverse order of the pushes, and the finally block keeps the GL stacks
            // balanced even if the tint lookup throws.
            GL11.glPopAttrib();
            GL11.glPopMatrix();
        }
    }

    private void vertex(float[] v) {
        GL11.glVertex3f(v[0], v[1], v[2]);
    }
}
