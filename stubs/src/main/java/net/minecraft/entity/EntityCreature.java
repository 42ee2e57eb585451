// Stand-in for Minecraft 1.7.10's EntityCreature (host): only what this mod calls.
package net.minecraft.entity;

import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;

public abstract class EntityCreature extends net.minecraft.entity.EntityLiving {
    private ChunkCoordinates home = new ChunkCoordinates(0, 0, 0);
    private float homeRadius = -1.0F;

    public EntityCreature(World world) {
        super(world);
    }

    public void func_110171_b(int x, int y, int z, int radius) {
        this.home = new ChunkCoordinates(x, y, z);
        this.homeRadius = (float) radius;
    }

    public ChunkCoordinates func_110172_bL() {
        return this.home;
    }

    public boolean func_110175_bO() {
        return this.homeRadius != -1.0F;
    }

    public boolean func_110176_b(int x, int y, int z) {
        if (!this.func_110175_bO()) {
            return true;
        }
        double dx = x - this.home.field_71574_a;
        double dy = y - this.home.field_71572_b;
        double dz = z - this.home.field_71573_c;
        return dx * dx + dy * dy + dz * dz < (double) (this.homeRadius * this.homeRadius);
    }

    public boolean func_110173_bK() {
        return this.func_110176_b((int) Math.floor(this.field_70165_t), (int) Math.floor(this.field_70163_u), (int) Math.floor(this.field_70161_v));
    }
}
