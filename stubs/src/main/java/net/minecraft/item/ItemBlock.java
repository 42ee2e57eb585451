// Stand-in for Minecraft 1.7.10's ItemBlock (host): only what this mod calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

/** The item form of a block; using it on a block face places the block (metadata = damage). */
public class ItemBlock extends Item {
    public final Block block;

    public ItemBlock(Block block) {
        this.block = block;
        Item.bindBlock(block, this);
    }

    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (stack.field_77994_a <= 0) return false;
        // A replaceable clicked block is placed into; otherwise the block goes on the clicked face.
        if (!world.func_147439_a(x, y, z).isReplaceable(world, x, y, z)) {
            ForgeDirection d = ForgeDirection.getOrientation(side);
            x += d.offsetX; y += d.offsetY; z += d.offsetZ;
        }
        if (!player.func_82247_a(x, y, z, side, stack) || !world.func_147439_a(x, y, z).isReplaceable(world, x, y, z)) return false;
        if (world.field_72995_K) return true;
        // The stack's damage becomes the metadata directly; a plain Minecraft ItemBlock takes it
        // from getMetadata, 0 unless overridden.
        if (!world.func_147465_d(x, y, z, block, stack.getDamage(), 3)) return false;
        block.func_149689_a(world, x, y, z, player, stack);
        if (!player.field_71075_bZ.field_75098_d) stack.field_77994_a--;
        return true;
    }
}
