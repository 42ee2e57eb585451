package garrezo.iceandfirelegacy.client;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import garrezo.iceandfirelegacy.EntityDreadQueen;

/**
 * The Dread Queen: a humanoid whose arms hang on the body, so RenderDreadQueen can place her
 * staff by applying the body's transform and then the right arm's.
 */
public final class ModelDreadQueen extends ModelBase {
    /**
     * The body's rotation point is the origin, so the arms' points read the same from the body as
     * from the model.
     */
    public final ModelRenderer body = part(0, 0, 0, -4, 0, -2, 8, 12, 4);
    public final ModelRenderer armRight = part(-5, 2, 0, -3, -2, -2, 4, 12, 4);
    private final ModelRenderer armLeft = part(5, 2, 0, -1, -2, -2, 4, 12, 4);
    private final ModelRenderer head = part(0, 0, 0, -4, -8, -4, 8, 8, 8);
    private final ModelRenderer legRight = part(-2, 12, 0, -2, 0, -2, 4, 12, 4);
    private final ModelRenderer legLeft = part(2, 12, 0, -2, 0, -2, 4, 12, 4);

    public ModelDreadQueen() {
        // As children, the arms must not also be drawn on their own, or they would appear twice.
        body.func_78792_a(armRight);
        body.func_78792_a(armLeft);
    }

    private ModelRenderer part(float px, float py, float pz, float x, float y, float z, int w, int h, int d) {
        ModelRenderer part = new ModelRenderer(this);
        part.func_78789_a(x, y, z, w, h, d);
        part.func_78793_a(px, py, pz);
        return part;
    }

    @Override
    public void func_78088_a(Entity entity, float limb, float swing, float age, float yaw, float pitch,
            float scale) {
        // The pose is set first because one model instance draws every queen, each with its own
        // angles.
        func_78087_a(limb, swing, age, yaw, pitch, scale, entity);
        // The arms are drawn with the body, as its children.
        head.func_78785_a(scale);
        body.func_78785_a(scale);
        legRight.func_78785_a(scale);
        legLeft.func_78785_a(scale);
    }

    /** Head follows the look; arms and legs swing with the walk; a spell lifts the staff arm. */
    @Override
    public void func_78087_a(float limb, float swing, float age, float yaw, float pitch, float scale,
            Entity entity) {
        // Yaw and pitch come in degrees; the angles are in radians.
        head.field_78796_g = (float) Math.toRadians(yaw);
        head.field_78795_f = (float) Math.toRadians(pitch);
        // The swing is 0 while standing still, which leaves every limb hanging straight.
        float walk = (float) Math.cos(limb * 0.6662F) * swing;
        armRight.field_78795_f = walk * 0.8F;
        armLeft.field_78795_f = -walk * 0.8F;
        legRight.field_78795_f = -walk * 1.4F;
        legLeft.field_78795_f = walk * 1.4F;
        // This comes after the walk so the spell pose replaces the arms' walk swing rather than
        // adding to it.
        if (entity instanceof EntityDreadQueen && ((EntityDreadQueen) entity).spell() != 0) {
            // -2.6 radians holds the staff up and forward, about 150 degrees from hanging.
            armRight.field_78795_f = -2.6F;
            armLeft.field_78795_f = -0.6F;
        }
    }
}
