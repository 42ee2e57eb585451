// Stand-in for Minecraft 1.7.10's EntityAISwimming (host): only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

// Strokes upward while in water.
public class EntityAISwimming extends EntityAIBase {
    private final EntityLiving entity;

    public EntityAISwimming(EntityLiving entity) {
        this.entity = entity;
        this.func_75248_a(4);
        entity.func_70661_as().func_75495_e(true);
    }

    @Override
    public boolean func_75250_a() {
        // The game also swims in lava.
        return this.entity.func_70090_H();
    }

    @Override
    public void func_75246_d() {
        if (this.entity.func_70681_au().nextFloat() < 0.8F) {
            this.entity.requestJump();
        }
    }
}
