// Stand-in for Minecraft 1.7.10's EntityChicken (host): only what this mod calls.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.world.World;

/**
 * Takes no breeding item; Minecraft's takes seeds.
 */
public class EntityChicken extends net.minecraft.entity.passive.EntityAnimal {
    public EntityChicken(World world) {
        super(world);
    }

    @Override
    public EntityAgeable func_90011_a(EntityAgeable mate) {
        return new EntityChicken(this.field_70170_p);
    }
}
