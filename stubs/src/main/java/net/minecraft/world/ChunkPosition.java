// Stand-in for Minecraft 1.7.10's ChunkPosition (host): only what this mod calls.
package net.minecraft.world;

public class ChunkPosition {
    private final int x, y, z;

    public ChunkPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkPosition p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }
}
