// Stand-in for Minecraft 1.7.10's EntityAIWander (host): only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.Vec3;

// Now and then walks to a random spot nearby.
public class EntityAIWander extends EntityAIBase {
    private final EntityCreature creature;
    private final double speed;
    private Vec3 spot;

    public EntityAIWander(EntityCreature creature, double speed) {
        this.creature = creature;
        this.speed = speed;
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        // Minecraft also refuses while the creature's idle age is 100 or more; this stub skips
        // that check.
        if (this.creature.func_70681_au().nextInt(120) != 0) {
            return false;
        }
        this.spot = RandomPositionGenerator.findRandomTarget(this.creature, 10, 7);
        return this.spot != null;
    }

    @Override
    public boolean func_75253_b() {
        return !this.creature.func_70661_as().func_75500_f();
    }

    @Override
    public void func_75249_e() {
        this.creature.func_70661_as().func_75492_a(this.spot.field_72450_a, this.spot.field_72448_b, this.spot.field_72449_c, this.speed);
    }
}
