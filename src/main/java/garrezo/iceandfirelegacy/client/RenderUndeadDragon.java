/*
 * Renders the undead dragon on the lightning dragon base, with one skeleton texture per growth
 * stage in place of the inherited tables. A queen that reports spectral is drawn as a translucent,
 * pulsing bluish body. Whenever the entity is a queen and func_82150_aj is false, it also updates
 * BossStatus and draws the model again as an additive glowing overlay using the eye texture. The
 * overlay saves and restores both the GL attributes and the lightmap brightness.
 */
package garrezo.iceandfirelegacy.client;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.BossStatus;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.EntityQueenUndeadDragon;

public final class RenderUndeadDragon extends RenderLegacyDragon {
    /**
     * Index i holds the texture for stage i + 1.
     */
    private final ResourceLocation[] skeletons = new ResourceLocation[5];

    public RenderUndeadDragon() {
        super("lightning");
        for (int i = 0; i < 5; i++) {
            this.skeletons[i] = new ResourceLocation("iceandfire:textures/models/lightningdragon/lightning_skeleton_" + (i + 1) + ".png");
        }
    }

    @Override
    protected void func_77036_a(EntityLivingBase entity, float limb, float limbAmount, float age, float yaw, float pitch, float scale) {
        // Only a queen that reports spectral gets the ghost look; other undead dragons and a
        // non-spectral queen take the plain path.
        boolean ghost = entity instanceof EntityQueenUndeadDragon
                && ((EntityQueenUndeadDragon) entity).isSpectral();
        if (ghost) {
            // spectral queen: translucent bluish body with a pulsing alpha,
            // without writing depth
            GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
            try {
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                GL11.glDepthMask(false);
                // Alpha pulses between 0.18 and 0.38 with age; at age 0 it is 0.28.
                GL11.glColor4f(0.5F, 0.65F, 1.0F, 0.28F + 0.1F * (float) Math.sin(age * 0.16));
                super.func_77036_a(entity, limb, limbAmount, age, yaw, pitch, scale);
            } finally {
                // Popping all attributes restores blend, depth mask and colour even if the model
                // draw throws.
                GL11.glPopAttrib();
            }
        } else {
            super.func_77036_a(entity, limb, limbAmount, age, yaw, pitch, scale);
        }
        if (entity instanceof EntityQueenUndeadDragon && !entity.func_82150_aj()) {
            BossStatus.func_82824_a((EntityQueenUndeadDragon) entity, false);
            // The eye texture is bound after the body is drawn, so drawEyes uses it instead of the
            // skeleton texture.
            this.func_110776_a(new ResourceLocation("iceandfire:textures/models/lightningdragon/electric_5_eyes.png"));
            drawEyes(this.field_77045_g, entity, limb, limbAmount, age, yaw, pitch, scale);
            return;
        }
    }

    /**
     * Draw the model a second time as an emissive overlay with the currently
     * bound eye texture.
     */
    public static void drawEyes(ModelBase model, EntityLivingBase entity,
                                float limb, float limbAmount, float age, float yaw, float pitch, float scale) {
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        // The lightmap values are saved first so the finally block can restore them after they are
        // forced to 240.
        float oldX = OpenGlHelper.lastBrightnessX;
        float oldY = OpenGlHelper.lastBrightnessY;
        try {
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_BLEND);
            // additive blending: black pixels of the eye art add nothing
            GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            GL11.glDepthMask(false);
            // full brightness
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240F, 240F);
            // The glow runs from 0.76 to 1.0. Red and blue equal the glow and green is 0.16 of it,
            // so the eyes come out magenta.
            float glow = 0.88F + 0.12F * (float) Math.sin(age * 0.06F);
            GL11.glColor4f(glow, 0.16F * glow, glow, 1F);
            model.func_78088_a(entity, limb, limbAmount, age, yaw, pitch, scale);
        } finally {
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, oldX, oldY);
            GL11.glPopAttrib();
        }
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        // Stage is 1-based, so stage 3 picks lightning_skeleton_3.
        return this.skeletons[((EntityLegacyDragon) entity).getDragonStage() - 1];
    }
}
