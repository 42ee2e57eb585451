// Stand-in for Minecraft 1.7.10's EntityLightningBolt (host): only what this mod calls.
package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/** A lightning bolt: on its first tick strikes every entity within 3 blocks, then disappears. */
public class EntityLightningBolt extends Entity {
    public EntityLightningBolt(World world) {
        super(world);
        func_70105_a(0.0F, 0.0F);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70128_L) return;
        if (!field_70170_p.field_72995_K) {
            for (Object o : field_70170_p.func_72872_a(Entity.class, field_70121_D.func_72314_b(3.0D, 3.0D, 3.0D))) {
                Entity entity = (Entity) o;
                if (entity != this) entity.func_70077_a(this);
            }
        }
        // Minecraft's bolt lasts several ticks and sets fires.
        func_70106_y();
    }
}
