// Stand-in for Minecraft 1.7.10's PathEntity (host): only what this mod calls.
package net.minecraft.pathfinding;

// A straight path: just its goal.
public class PathEntity {
    final double x;
    final double y;
    final double z;

    PathEntity(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
