// Stand-in for Minecraft 1.7.10's RenderLiving (host): only what this mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MathHelper;

import org.lwjgl.opengl.GL11;

/** Draws a living entity with its main model, then up to four overlay (armour) passes. */
public abstract class RenderLiving extends Render {
    public ModelBase field_77045_g;
    /** The model the current overlay pass draws, chosen by func_77042_a. */
    protected ModelBase renderPassModel;
    protected final float shadowSize;

    public RenderLiving(ModelBase model, float shadowSize) {
        this.field_77045_g = model;
        this.shadowSize = shadowSize;
    }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        func_76986_a((EntityLiving) entity, x, y, z, yaw, partialTicks);
    }

    /**
     * Interpolates body and head yaw, pitch and the walk between the last and this tick, turns to
     * the body yaw, flips the model (built Y-down) upright, and draws the main model and the passes.
     */
    public void func_76986_a(EntityLiving entity, double x, double y, double z, float yaw, float partialTicks) {
        GL11.glPushMatrix();
        GL11.glDisable(GL11.GL_CULL_FACE);
        field_77045_g.field_78093_q = entity.field_70154_o != null;
        field_77045_g.field_78091_s = entity.func_70631_g_();
        // An exception here still propagates once GL is restored; the game's renderer logs it and
        // returns.
        try {
            float bodyYaw = entity.field_70760_ar + MathHelper.func_76142_g(entity.field_70761_aq - entity.field_70760_ar) * partialTicks;
            float headYaw = entity.field_70758_at + MathHelper.func_76142_g(entity.field_70759_as - entity.field_70758_at) * partialTicks;
            float pitch = entity.field_70127_C + (entity.field_70125_A - entity.field_70127_C) * partialTicks;
            float age = entity.field_70173_aa + partialTicks;
            float limbAmount = Math.min(1.0F, entity.field_70722_aY + (entity.field_70721_aZ - entity.field_70722_aY) * partialTicks);
            float limb = entity.field_70754_ba - entity.field_70721_aZ * (1.0F - partialTicks);
            float scale = 0.0625F;
            GL11.glTranslatef((float) x, (float) y, (float) z);
            GL11.glRotatef(180.0F - bodyYaw, 0.0F, 1.0F, 0.0F);
            GL11.glScalef(-1.0F, -1.0F, 1.0F);
            func_77041_b(entity, partialTicks);
            // 24 model pixels lift the Y-down model so its feet stand on the entity position.
            GL11.glTranslatef(0.0F, -24.0F * scale, 0.0F);
            func_77036_a(entity, limb, limbAmount, age, headYaw - bodyYaw, pitch, scale);
            for (int pass = 0; pass < 4; pass++) {
                renderPassModel = null;
                int result = func_77032_a(entity, pass, partialTicks);
                // Any result above 0 just draws the model; the game also reads bits of it for an
                // enchantment glint.
                if (result > 0 && renderPassModel != null) {
                    renderPassModel.field_78093_q = field_77045_g.field_78093_q;
                    renderPassModel.field_78091_s = field_77045_g.field_78091_s;
                    renderPassModel.func_78088_a(entity, limb, limbAmount, age, headYaw - bodyYaw, pitch, scale);
                }
            }
            func_77029_c(entity, partialTicks);
        } finally {
            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glPopMatrix();
        }
    }

    /** Binds the entity's texture and draws the main model unless the entity is invisible. */
    protected void func_77036_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float age,
                                float headYaw, float pitch, float scale) {
        func_110777_b(entity);
        if (!entity.func_82150_aj())
            field_77045_g.func_78088_a(entity, limbSwing, limbSwingAmount, age, headYaw, pitch, scale);
    }

    /** Transforms before the model is drawn (scaling); none by default. */
    protected void func_77041_b(EntityLivingBase entity, float partialTicks) {
    }

    /** Whether overlay pass 0..3 is drawn: above 0 draws the model set by func_77042_a; none by default. */
    protected int func_77032_a(EntityLivingBase entity, int pass, float partialTicks) {
        return -1;
    }

    protected void func_77042_a(ModelBase model) {
        this.renderPassModel = model;
    }

    /** Draws what the entity holds or wears on top of the model; nothing by default. */
    protected void func_77029_c(EntityLivingBase entity, float partialTicks) {
    }
}
