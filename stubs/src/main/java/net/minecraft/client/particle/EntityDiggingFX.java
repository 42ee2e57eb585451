// Stand-in for Minecraft 1.7.10's EntityDiggingFX (host): only what this mod calls.
package net.minecraft.client.particle;

import net.minecraft.block.Block;
import net.minecraft.world.World;

/** A chip of a block (with its metadata) flying off when it is hit or broken. */
public class EntityDiggingFX extends EntityFX {
    private final Block block;
    private final int meta;

    public EntityDiggingFX(World world, double x, double y, double z, double motionX, double motionY, double motionZ,
                           Block block, int meta) {
        // Minecraft also sets icon, tint and scale.
        super(world, x, y, z, motionX, motionY, motionZ);
        this.block = block;
        this.meta = meta;
    }

    /** Host: the block and metadata the chip shows. */
    public Block block() {
        return block;
    }

    public int meta() {
        return meta;
    }
}
