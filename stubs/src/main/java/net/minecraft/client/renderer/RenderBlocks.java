// Stand-in for Minecraft 1.7.10's RenderBlocks (host): only what this mod calls. Draws nothing.
package net.minecraft.client.renderer;

import net.minecraft.block.Block;
import net.minecraft.util.IIcon;

public class RenderBlocks {
    /** The texture that replaces every face's own, e.g. the crack overlay; null for none. */
    public IIcon field_147840_d;
    /** Draws faces even where a neighbour would hide them. */
    public boolean field_147837_f;
    private double minX, minY, minZ, maxX = 1, maxY = 1, maxZ = 1;

    public boolean func_147744_b() {
        return field_147840_d != null;
    }

    /** Sets the box the next block draw uses, in block units. */
    public void func_147782_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX; this.minY = minY; this.minZ = minZ;
        this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ;
    }

    /** Takes the draw box from the block's own bounds. */
    public void func_147775_a(Block block) {
        func_147782_a(block.minX, block.minY, block.minZ,
                block.maxX, block.maxY, block.maxZ);
    }

    /**
     * Draws the block as a box over the draw box: its six faces as quads into the open batch, with
     * the override texture or the block's own; true when there was a box to draw.
     */
    public boolean func_147784_q(Block block, int x, int y, int z) {
        if (!(maxX > minX && maxY > minY && maxZ > minZ)) return false;
        IIcon icon = func_147744_b() ? field_147840_d : block.func_149691_a(0, 0);
        double[] xs = {x + minX, x + maxX}, ys = {y + minY, y + maxY}, zs = {z + minZ, z + maxZ};
        // Each face's four corners; a corner's bits pick max over min for x (4), y (2) and z (1).
        int[][] faces = {{0, 1, 5, 4}, {2, 6, 7, 3}, {0, 4, 6, 2}, {1, 3, 7, 5}, {0, 2, 3, 1}, {4, 5, 7, 6}};
        // Minecraft skips hidden faces unless field_147837_f is set, and shades them; this stub
        // always emits all six, unshaded.
        for (int[] face : faces)
            for (int i = 0; i < 4; i++)
                Tessellator.field_78398_a.func_78374_a(xs[face[i] >> 2 & 1], ys[face[i] >> 1 & 1], zs[face[i] & 1],
                        icon == null ? 0 : icon.func_94214_a(i < 2 ? 0 : 16), icon == null ? 0 : icon.func_94207_b(i == 1 || i == 2 ? 16 : 0));
        return true;
    }
}
