// Stand-in for Minecraft 1.7.10's WorldProvider (host): only what this mod calls.
package net.minecraft.world;

public class WorldProvider {
    public int field_76574_g;

    /** Host: a provider for the given dimension id (0 is the overworld). */
    public WorldProvider(int dimension) {
        field_76574_g = dimension;
    }
}
