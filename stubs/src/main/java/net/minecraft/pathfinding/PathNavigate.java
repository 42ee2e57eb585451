// Stand-in for Minecraft 1.7.10's PathNavigate (host): only what this mod calls.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

// Moves its entity in a straight line to the goal of the current path.
public class PathNavigate {
    /**
     * Moves the entity in a straight line toward the goal and does no route search, unlike
     * Minecraft's PathNavigate, which plans a chain of points around blocks with its pathfinder;
     * here the water and swimming flags are only stored and do not shape the path.
     */
    private final EntityLiving entity;
    private PathEntity path;
    private double speed;
    private boolean avoidsWater;
    private boolean canSwim;
    private int ticks;
    private int checkTick;
    private double checkX;
    private double checkZ;

    public PathNavigate(EntityLiving entity) {
        this.entity = entity;
    }

    public void func_75491_a(boolean avoidsWater) {
        this.avoidsWater = avoidsWater;
    }

    public boolean func_75486_a() {
        return this.avoidsWater;
    }

    public void func_75495_e(boolean canSwim) {
        this.canSwim = canSwim;
    }

    public void func_75489_a(double speed) {
        this.speed = speed;
    }

    // A straight path to the middle of the block at the point.
    public PathEntity func_75488_a(double x, double y, double z) {
        // Always returns a path, even to a point that cannot be reached, whereas Minecraft's
        // version can return null when no route is found.
        return new PathEntity(Math.floor(x) + 0.5, Math.floor(y), Math.floor(z) + 0.5);
    }

    public boolean func_75492_a(double x, double y, double z, double speed) {
        return this.func_75484_a(this.func_75488_a(x, y, z), speed);
    }

    public boolean func_75497_a(Entity target, double speed) {
        return this.func_75484_a(new PathEntity(target.field_70165_t, target.field_70163_u, target.field_70161_v), speed);
    }

    public boolean func_75484_a(PathEntity path, double speed) {
        this.path = path;
        if (path == null) {
            return false;
        }
        this.speed = speed;
        this.checkTick = this.ticks;
        this.checkX = this.entity.field_70165_t;
        this.checkZ = this.entity.field_70161_v;
        return true;
    }

    public void func_75499_g() {
        this.path = null;
    }

    public boolean func_75500_f() {
        return this.path == null;
    }

    // Host tick: steer toward the goal; arriving, or making no headway for 100 ticks, ends the path.
    public void update() {
        ++this.ticks;
        if (this.path == null) {
            return;
        }
        double dx = this.path.x - this.entity.field_70165_t;
        double dz = this.path.z - this.entity.field_70161_v;
        double reach = Math.max(0.5, this.entity.field_70130_N / 2.0);
        if (dx * dx + dz * dz < reach * reach) {
            this.path = null;
            return;
        }
        if (this.ticks - this.checkTick >= 100) {
            double mx = this.entity.field_70165_t - this.checkX;
            double mz = this.entity.field_70161_v - this.checkZ;
            if (mx * mx + mz * mz < 2.25) {
                this.path = null;
                return;
            }
            this.checkTick = this.ticks;
            this.checkX = this.entity.field_70165_t;
            this.checkZ = this.entity.field_70161_v;
        }
        this.entity.moveToward(this.path.x, this.path.y, this.path.z, this.speed);
    }
}
