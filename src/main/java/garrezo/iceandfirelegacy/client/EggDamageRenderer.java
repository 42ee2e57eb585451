/*
 * Block renderer for the dragon egg's render id that draws only the crack overlay during block
 * breaking. The overlay is drawn by rendering the block once per box, over four stacked boxes that
 * approximate the egg's shape. Nothing is drawn in the inventory.
 */
package garrezo.iceandfirelegacy.client;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.world.IBlockAccess;

import garrezo.iceandfirelegacy.block.BlockDragonEgg;

/** Draws the block-breaking overlay over the egg's four stacked boxes; renders nothing without an override texture. */
public final class EggDamageRenderer implements ISimpleBlockRenderingHandler {
	@Override public void renderInventoryBlock(Block b, int meta, int id, RenderBlocks r) {}
	@Override public boolean shouldRender3DInInventory(int id) { return false; }
	@Override public int getRenderId() { return BlockDragonEgg.renderId; }

	@Override public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z,
			Block b, int id, RenderBlocks r) {
		if (!r.func_147744_b()) return false;
		boolean all = r.field_147837_f;
		// All faces are forced on because the boxes overlap and side culling against neighbours
		// would drop parts of the overlay.
		r.field_147837_f = true;
		try {
			double[][] boxes = {{.3125,.075,.3125,.6875,.45,.6875}, {.34375,.25,.34375,.65625,.5625,.65625},
					{.34375,0,.34375,.65625,.3125,.65625}, {.375,.38125,.375,.625,.63125,.625}};
			for (double[] box : boxes) {
				// Each box sets the render bounds and renders a standard block inside them, so the
				// override texture covers that box.
				r.func_147782_a(box[0], box[1], box[2], box[3], box[4], box[5]);
				r.func_147784_q(b, x, y, z);
			}
		} finally { r.field_147837_f = all; r.func_147775_a(b); }
		return true;
	}
}
