package garrezo.iceandfirelegacy.client;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import garrezo.iceandfirelegacy.EntityLegacyDragon;

/**
 * The tide dragon: the ice dragon model with tide fins added, drawn with the
 * blue ice texture and tinted per variant.
 */
public final class RenderTideDragon extends RenderLegacyDragon {
    public RenderTideDragon() {
        // Reuses the ice model and the ice textures; the variant shows only through tinting.
        super("ice");
        ((ModelLegacyDragon) this.field_77045_g).addTideFins();
    }

    /**
     * Per-variant body tints, RGB in [0,1]; the fins use the same swatch.
     */
    public static final float[][] COLORS = {
            {0.28F, 0.80F, 0.64F},
            {0.70F, 0.56F, 0.40F},
            {0.65F, 0.46F, 0.78F},
            {0.30F, 0.45F, 0.65F}};

    /** The tint the variant paints its body with. */
    public static float[] pearlTint(int variant) {
        return COLORS[variant];
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        // Always uses the "blue" texture whatever the variant; the tint is applied in the model
        // render below.
        return new ResourceLocation("iceandfire:textures/models/icedragon/blue_"
                + ((EntityLegacyDragon) entity).getDragonStage() + ".png");
    }

    @Override
    protected void func_77036_a(EntityLivingBase entity, float walk, float walkAmount, float ticks,
                                float yaw, float pitch, float scale) {
        float[] tint = COLORS[((EntityLegacyDragon) entity).getVariant()];
        GL11.glColor4f(tint[0], tint[1], tint[2], 1.0F);
        // The finally block resets the colour to white even if the model render throws.
        try {
            super.func_77036_a(entity, walk, walkAmount, ticks, yaw, pitch, scale);
        } finally {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

}
