/*
 * Creates a furnace-style forge block whose tile entity takes its element from the catalog entry
 * id. Ids containing "_ice_" or "_lightning_" set the matching flag, and any other id gives fire.
 * On the server, right-clicking opens the tile's furnace screen, and breaking the block spawns
 * copies of its three slots before the tile is removed.
 */
package garrezo.iceandfirelegacy.forge;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.block.BlockDecoration;
import garrezo.iceandfirelegacy.block.DecorationCatalog;

public class BlockDragonForge extends BlockDecoration implements ITileEntityProvider {

	public BlockDragonForge(DecorationCatalog.Entry entry) {
		super(entry);
		// Marks the block as one that holds a tile entity, so the world keeps one at this
		// position.
		field_149758_A = true;
	}

	@Override
	public TileEntity func_149915_a(World world, int meta) {
		final TileDragonForge tile = new TileDragonForge();
		// If an id held both markers, element() in the tile ranks lightning above ice.
		tile.ice = this.entry.id.contains("_ice_");
		tile.lightning = this.entry.id.contains("_lightning_");
		return tile;
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hx, float hy, float hz) {
		if(!world.field_72995_K && world.func_147438_o(x, y, z) instanceof TileDragonForge)
			player.func_146101_a((TileDragonForge)world.func_147438_o(x, y, z));
		return true;
	}

	@Override
	public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
		final TileEntity tile = world.func_147438_o(x, y, z);
		if(!world.field_72995_K && tile instanceof TileDragonForge) {
			final TileDragonForge forge = (TileDragonForge)tile;
			for(int i = 0; i < 3; i++) {
				final ItemStack stack = forge.func_70301_a(i);
				if(stack != null)
					world.func_72838_d(new EntityItem(world, x+0.5, y+0.5, z+0.5, stack.func_77946_l()));
			}
		}
		super.func_149749_a(world, x, y, z, block, meta);
		world.func_147475_p(x, y, z);
	}
}
