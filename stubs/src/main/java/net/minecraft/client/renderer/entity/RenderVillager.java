// Stand-in for Minecraft 1.7.10's RenderVillager (host): only what this mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderVillager extends RenderLiving {

    /** A plain humanoid model stands in for the villager's. */
    public RenderVillager() {
        super(new ModelBiped(0.0F, 0.0F, 64, 64), 0.5F);
    }

    /** The plain villager texture; the mod's subclass picks its own. */
    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        // Unlike the game, the villager's profession is ignored.
        return new ResourceLocation("textures/entity/villager/villager.png");
    }
}
