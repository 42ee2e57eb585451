// Stand-in for Minecraft 1.7.10's RenderHorse (host): only what this mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderHorse extends RenderLiving {

    public RenderHorse(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }

    /** The plain horse texture; the mod's subclass picks its own. */
    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        // Minecraft varies it by horse.
        return new ResourceLocation("textures/entity/horse/horse_white.png");
    }
}
