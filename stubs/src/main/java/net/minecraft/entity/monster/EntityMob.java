// Stand-in for Minecraft 1.7.10's EntityMob (host): only what this mod calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public abstract class EntityMob extends net.minecraft.entity.EntityCreature {
    public EntityMob(World world) {
        super(world);
    }

    // A mob also has an attack damage, which its melee hit (func_70652_k) deals.
    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e);
    }
}
