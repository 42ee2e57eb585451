// Stand-in for Minecraft 1.7.10's Chunk (host): only what this mod calls.
package net.minecraft.world.chunk;

/** A loaded 16x16 column; the blocks themselves live in the World. */
public class Chunk {
    public final int x, z;

    public Chunk(int x, int z) {
        this.x = x;
        this.z = z;
    }
}
