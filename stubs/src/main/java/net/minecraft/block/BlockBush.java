// Stand-in for Minecraft 1.7.10's BlockBush (host): only what this mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/** A small plant: no collision, not a full cube. */
public class BlockBush extends net.minecraft.block.Block {
    /**
     * Render type stays 0, unlike Minecraft's BlockBush, which gives 1.
     */
    protected BlockBush() {
        this(Material.field_151585_k);
    }

    protected BlockBush(Material material) {
        super(material);
        func_149676_a(0.3F, 0F, 0.3F, 0.7F, 0.6F, 0.7F);
    }

    @Override
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        return null;
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }
}
