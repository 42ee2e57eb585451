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

    /** Draws the block as a box over the draw box; true when there was a box to draw. */
    public boolean func_147784_q(Block block, int x, int y, int z) {
        return maxX > minX && maxY > minY && maxZ > minZ;
    }
}
