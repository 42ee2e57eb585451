// Stand-in for Minecraft 1.7.10's BlockContainer (host): only what this mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class BlockContainer extends net.minecraft.block.Block implements net.minecraft.block.ITileEntityProvider {
    protected BlockContainer(Material material) {
        super(material);
        field_149758_A = true;
    }
}
