// Stand-in for Minecraft 1.7.10's EntityRenderer (host): only what this mod calls.
package net.minecraft.client.renderer;

public class EntityRenderer {
    /** Third-person camera distance in blocks, and the value it is blended from (the mod reaches both by reflection). */
    public float field_78490_B = 4.0F;
    public float field_78491_C = 4.0F;
}
