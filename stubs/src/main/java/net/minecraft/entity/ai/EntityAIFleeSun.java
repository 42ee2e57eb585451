// Stand-in for Minecraft 1.7.10's EntityAIFleeSun (host): only what this mod calls.
package net.minecraft.entity.ai;

import java.util.Random;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

// Burning in daylight under open sky, walks to a nearby spot out of the sky.
public class EntityAIFleeSun extends EntityAIBase {
    private final EntityCreature creature;
    private final double speed;
    private Vec3 shelter;

    public EntityAIFleeSun(EntityCreature creature, double speed) {
        this.creature = creature;
        this.speed = speed;
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        World world = this.creature.field_70170_p;
        int x = (int) Math.floor(this.creature.field_70165_t);
        int y = (int) Math.floor(this.creature.field_70121_D.field_72338_b);
        int z = (int) Math.floor(this.creature.field_70161_v);
        if (!world.func_72935_r() || !this.creature.func_70027_ad() || !world.func_72937_j(x, y, z)) {
            return false;
        }
        Random rand = this.creature.func_70681_au();
        for (int i = 0; i < 10; ++i) {
            int sx = x + rand.nextInt(20) - 10;
            int sy = y + rand.nextInt(6) - 3;
            int sz = z + rand.nextInt(20) - 10;
            // This stub takes any spot out of the sky, while Minecraft also requires the
            // creature's block path weight there to be below zero.
            if (!world.func_72937_j(sx, sy, sz)) {
                this.shelter = Vec3.func_72443_a((double) sx, (double) sy, (double) sz);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean func_75253_b() {
        return !this.creature.func_70661_as().func_75500_f();
    }

    @Override
    public void func_75249_e() {
        this.creature.func_70661_as().func_75492_a(this.shelter.field_72450_a, this.shelter.field_72448_b, this.shelter.field_72449_c, this.speed);
    }
}
