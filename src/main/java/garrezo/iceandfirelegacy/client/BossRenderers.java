package garrezo.iceandfirelegacy.client;

import java.util.Locale;
import java.util.Map;

import cpw.mods.fml.client.registry.RenderingRegistry;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import garrezo.iceandfirelegacy.boss.BossContent;

/**
 * Render bindings for the living bosses of package boss: each is drawn as a block the size of its
 * hitbox with a head in front. The projectile bosses are not living and get no renderer.
 */
public final class BossRenderers {
    /** Binds every living boss class; meant to run once on the client, like CreatureRenderers. */
    public static void register() {
        // Only classes extending EntityLiving are bound. This skips the projectiles, while the
        // living PurplePower still gets a renderer.
        for (Map.Entry<String, Class<? extends Entity>> type : BossContent.types().entrySet())
            if (EntityLiving.class.isAssignableFrom(type.getValue()))
                RenderingRegistry.registerEntityRenderingHandler(type.getValue(),
                        new RenderBoss(type.getValue().getSimpleName().toLowerCase(Locale.ROOT)));
    }

    /** Draws a boss with the block model stretched to its width and height. */
    private static final class RenderBoss extends RenderLiving {
        private final ResourceLocation texture;

        RenderBoss(String name) {
            // The shadow radius is 0.5 for every boss, whatever its size.
            super(new ModelBoss(), 0.5F);
            // e.g. Kraken takes iceandfire:textures/models/boss/kraken.png.
            this.texture = new ResourceLocation("iceandfire:textures/models/boss/" + name + ".png");
        }

        @Override
        protected ResourceLocation func_110775_a(Entity entity) {
            return texture;
        }

        @Override
        protected void func_77041_b(EntityLivingBase entity, float partial) {
            // The model is one block wide and high, so the hitbox size is the scale.
            GL11.glScalef(entity.field_70130_N, entity.field_70131_O, entity.field_70130_N);
        }
    }

    /** A 16-pixel cube standing on the ground, with an 8-pixel head out of its front. */
    private static final class ModelBoss extends ModelBase {
        /**
         * There is one model per renderer, and its pose is set on every draw.
         */
        private final ModelRenderer body = new ModelRenderer(this);
        private final ModelRenderer head = new ModelRenderer(this);

        ModelBoss() {
            // Spans y 8 to 24, so its bottom sits at model y 24, the ground line for living
            // models.
            body.func_78789_a(-8, 8, -8, 16, 16, 16);
            head.func_78789_a(-4, -4, -6, 8, 8, 6);
            // The head pivots on the body's front face, halfway up, and reaches 6 pixels forward.
            head.func_78793_a(0, 12, -8);
        }

        @Override
        public void func_78088_a(Entity entity, float limb, float swing, float age, float yaw, float pitch,
                float scale) {
            // The angles are set before drawing, so each frame follows this entity's look.
            func_78087_a(limb, swing, age, yaw, pitch, scale, entity);
            body.func_78785_a(scale);
            head.func_78785_a(scale);
        }

        /** The head turns with the look. */
        @Override
        public void func_78087_a(float limb, float swing, float age, float yaw, float pitch, float scale,
                Entity entity) {
            // Yaw and pitch arrive in degrees, but ModelRenderer angles are in radians.
            head.field_78796_g = (float) Math.toRadians(yaw);
            head.field_78795_f = (float) Math.toRadians(pitch);
        }
    }
}
