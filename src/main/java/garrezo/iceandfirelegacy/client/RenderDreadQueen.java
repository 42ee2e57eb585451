/*
 * Renders the dread queen boss. The living model is scaled up, and its texture is chosen by the
 * entity's phase. A flat staff quad is attached to the model's right arm. The scale hook also
 * passes the queen to BossStatus on every render. The staff is drawn after the superclass's part
 * of its hook: its own texture is bound, then drawStaff applies the body and arm transforms before
 * placing the quad.
 */
package garrezo.iceandfirelegacy.client;

import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.BossStatus;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import garrezo.iceandfirelegacy.EntityDreadQueen;

public final class RenderDreadQueen extends RenderLiving {
    public RenderDreadQueen() {
        super(new ModelDreadQueen(), 0.6F);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity e) {
        // Phase 0 uses the inactive texture, phase 1 the plain one, and phase 2 or higher the
        // injured one.
        int p = ((EntityDreadQueen) e).phase();
        return new ResourceLocation("iceandfire:textures/models/dread/dread_queen"
            + (p == 0 ? "_inactive" : p >= 2 ? "_injured" : "") + ".png");
    }

    @Override
    protected void func_77041_b(EntityLivingBase e, float partialTicks) {
        GL11.glScalef(1.35F, 1.35F, 1.35F);
        BossStatus.func_82824_a((EntityDreadQueen) e, false);
    }

    @Override
    protected void func_77029_c(EntityLivingBase e, float partialTicks) {
        super.func_77029_c(e, partialTicks);
        this.func_110776_a(new ResourceLocation("iceandfire:textures/items/dread_queen_staff.png"));
        drawStaff((ModelDreadQueen) this.field_77045_g);
    }

    /**
     * Matrix and attributes are pushed and released in finally, so the arm transforms, disabled
     * culling and white colour do not leak into later rendering even if drawing throws.
     */
    public static void drawStaff(ModelDreadQueen m) {
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_CURRENT_BIT);
        GL11.glPushMatrix();
        try {
            // The body's and then the arm's transforms are applied at 1/16 scale, in that order,
            // so the staff follows the arm's pose.
            m.body.func_78794_c(0.0625F);
            m.armRight.func_78794_c(0.0625F);
            GL11.glTranslatef(-0.125F, 0.62F, -0.2F);
            GL11.glRotatef(32F, 1, 0, 0);
            GL11.glTranslatef(0F, -0.2F, 0F);
            GL11.glRotatef(-45F, 0, 0, 1);
            GL11.glScalef(0.9F, 0.9F, 0.9F);
            // Culling is off so the single quad shows from both sides.
            GL11.glDisable(GL11.GL_CULL_FACE);
            GL11.glColor4f(1F, 1F, 1F, 1F);
            GL11.glBegin(GL11.GL_QUADS);
            // A 1.4-unit square in the XY plane, with texture v = 0 along its bottom edge.
            GL11.glTexCoord2f(0, 1);
            GL11.glVertex3f(-0.7F, 0.7F, 0);
            GL11.glTexCoord2f(1, 1);
            GL11.glVertex3f(0.7F, 0.7F, 0);
            GL11.glTexCoord2f(1, 0);
            GL11.glVertex3f(0.7F, -0.7F, 0);
            GL11.glTexCoord2f(0, 0);
            GL11.glVertex3f(-0.7F, -0.7F, 0);
            GL11.glEnd();
            GL11.glEnable(GL11.GL_CULL_FACE);
        } finally {
            GL11.glPopMatrix();
            GL11.glPopAttrib();
        }
    }
}
