/*
 * Renders the dragon egg entity with the egg model, taking the texture from the egg's colour kind
 * and tinting it with that kind's packed RGB value.
 */
package garrezo.iceandfirelegacy.client;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import garrezo.iceandfirelegacy.DragonEggKinds;
import garrezo.iceandfirelegacy.EntityDragonEgg;

public class RenderDragonEgg extends Render {
    private final ModelDragonEgg model = new ModelDragonEgg();

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        return new ResourceLocation(DragonEggKinds.texture(((EntityDragonEgg) entity).getColor()));
    }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float ticks) {
        GL11.glPushMatrix();
        // The flip on y and z below turns the model's frame over, and this 1.5 lift offsets it.
        GL11.glTranslated(x, y + 1.5, z);
        GL11.glScalef(1.0f, -1.0f, -1.0f);
        func_110777_b(entity);
        // tint the egg texture with its kind's colour
        int tint = DragonEggKinds.tint(((EntityDragonEgg) entity).getColor());
        // The tint is packed as 0xRRGGBB; 0x336699 gives red 0.2, green 0.4 and blue 0.6.
        GL11.glColor4f((tint >> 16 & 255) / 255f, (tint >> 8 & 255) / 255f, (tint & 255) / 255f, 1.0f);
        this.model.renderEgg(entity.field_70173_aa + ticks, ((EntityDragonEgg) entity).hasIncubationConditions(), ((EntityDragonEgg) entity).getColor());
        // The colour goes back to white so later renders are not tinted.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glPopMatrix();
    }
}
