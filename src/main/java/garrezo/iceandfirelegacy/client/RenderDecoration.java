/*
 * Draws decoration blocks both in the world and as inventory items from the quad lists held in the
 * block's catalog entry. Both paths go through the static draw method. The world path passes the
 * block's metadata and the block access. The inventory path passes metadata 0 and a null access,
 * and wraps the tessellation in saved blend and cull state and a half-block offset. draw picks the
 * quad set, turns each quad's normal and vertices about the block centre by a metadata-chosen
 * quarter turn, and gives each face a fixed shade from its turned normal.
 */
package garrezo.iceandfirelegacy.client;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;

import org.lwjgl.opengl.GL11;

import garrezo.iceandfirelegacy.block.BlockDecoration;
import garrezo.iceandfirelegacy.block.DecorationCatalog;

public class RenderDecoration implements ISimpleBlockRenderingHandler {

    @Override
    public int getRenderId() {
        return BlockDecoration.renderId;
    }

    @Override public boolean shouldRender3DInInventory(int modelId) { return true; }

    @Override
    public void renderInventoryBlock(Block b, int metadata, int modelId, RenderBlocks r) {
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glPushMatrix();
        // Quad vertices are given in 0..1 block space, so this shift centres the item on the
        // origin.
        GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
        GL11.glDisable(GL11.GL_CULL_FACE);
        Tessellator.field_78398_a.func_78382_b();
        // Metadata 0 selects the first layer and no rotation, and the null access makes draw skip
        // its lighting lookup.
        draw((BlockDecoration) b, 0, 0, 0, 0, null, r);
        Tessellator.field_78398_a.func_78381_a();
        GL11.glPopMatrix();
        GL11.glPopAttrib();
    }

    @Override
    public boolean renderWorldBlock(IBlockAccess w, int x, int y, int z, Block b, int modelId, RenderBlocks r) {
        draw((BlockDecoration) b, x, y, z, w.func_72805_g(x, y, z), w, r);
        return true;
    }

    public static void draw(BlockDecoration b, int x, int y, int z, int meta, IBlockAccess w, RenderBlocks r) {
        DecorationCatalog.Entry e = b.entry;
        // Layered entries pick a layer by the low three bits of metadata, so meta 13 selects layer
        // 5; entries without layers use their single quad list whatever the metadata.
        DecorationCatalog.Quad[] quads = e.layers != null ? e.layers[meta & 7] : e.quads;
        // Rotating entries turn by a quarter turn per step of the low two bits: meta 3 gives
        // -3π/2, so c is 0 and s is 1.
        double angle = e.rotate ? -(meta & 3) * Math.PI / 2.0 : 0.0;
        double c = Math.cos(angle), s = Math.sin(angle);
        Tessellator t = Tessellator.field_78398_a;
        for (DecorationCatalog.Quad q : quads) {
            IIcon icon = r.func_147744_b() ? r.field_147840_d : b.icons.get(q.texture);
            float nx = (float) (q.normal[0] * c + q.normal[2] * s);
            float ny = q.normal[1];
            float nz = (float) (-q.normal[0] * s + q.normal[2] * c);
            // Shade comes from the turned normal: 1.0 facing up, 0.5 facing down, 0.6 facing along
            // x, otherwise 0.8; a normal of (0, 0, 1) gets 0.8.
            float shade = ny > 0.5F ? 1.0F : ny < -0.5F ? 0.5F : Math.abs(nx) > 0.5F ? 0.6F : 0.8F;
            // With no block access, as on the inventory path, the brightness lookup is skipped.
            if (w != null) t.func_78380_c(b.func_149677_c(w, x, y, z));
            t.func_78386_a(shade, shade, shade);
            t.func_78375_b(nx, ny, nz);

            for (float[] v : q.vertices) {
                // Each vertex is turned about the block centre with the same angle as the normal;
                // with c 0 and s 1, a vertex at x 1, z 0.5 lands at x + 0.5, z + 0. v[1] is the
                // height, and v[3] and v[4] go through the icon as texture coordinates.
                double vx = v[0] - 0.5, vz = v[2] - 0.5;
                t.func_78374_a(x + 0.5 + vx * c + vz * s,
                               y + v[1],
                               z + 0.5 - vx * s + vz * c,
                               icon.func_94214_a(v[3]), icon.func_94207_b(v[4]));
            }
        }
    }
}
