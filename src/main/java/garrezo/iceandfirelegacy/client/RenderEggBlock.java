/*
 * Draws the dragon egg block's tile entity: the egg model tinted by its colour kind, plus a
 * translucent ice box around it for colours 4 to 7 when the egg is enclosed. On the client nothing
 * is drawn until the egg reports its appearance as ready. Each time it is drawn, the egg is first
 * handed to EggShellEffects.remember. The model part mirrors the egg entity renderer: the same
 * texture lookup, lift, flip and packed-RGB tint, and the colour is reset to white afterwards.
 */
package garrezo.iceandfirelegacy.client;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import garrezo.iceandfirelegacy.DragonEggKinds;
import garrezo.iceandfirelegacy.block.TileDragonEgg;

public class RenderEggBlock extends TileEntitySpecialRenderer {
    private final ModelDragonEgg model = new ModelDragonEgg();

    @Override
    public void func_147500_a(TileEntity te, double x, double y, double z, float ticks) {
        TileDragonEgg egg = (TileDragonEgg) te;
        // on the client, wait until the egg's appearance has arrived
        if (te.func_145831_w().field_72995_K && !egg.appearanceReady) return;
        int c = egg.color;

        EggShellEffects.remember(egg);
        this.func_147499_a(new ResourceLocation(DragonEggKinds.texture(c)));
        GL11.glPushMatrix();
        // Centres the model on the block, then lifts it 1.5 before the y and z flip.
        GL11.glTranslated(x + 0.5, y + 1.5, z + 0.5);
        GL11.glScalef(1.0f, -1.0f, -1.0f);
        // tint the egg texture with its kind's colour
        int tint = DragonEggKinds.tint(c);
        GL11.glColor4f((tint >> 16 & 255) / 255f, (tint >> 8 & 255) / 255f, (tint & 255) / 255f, 1.0f);
        // The world-level time plus the partial tick drives the animation, and the egg's active
        // flag is passed along.
        this.model.renderEgg(te.func_145831_w().func_82737_E() + ticks, egg.active, c);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glPopMatrix();
        // Ice is drawn after the matrix pop, so its corners are offset by x, y and z directly
        // rather than through the model transform.
        if (c >= 4 && c < 8 && egg.enclosed) renderIce(x, y, z);
    }

    /**
     * Draws a box from 0.1 to 0.9 in x and z and from 0 to 0.9 in height. Every face uses one icon
     * from the block atlas at a fixed bluish colour with alpha 0.38.
     */
    private void renderIce(double x, double y, double z) {
        this.func_147499_a(TextureMap.field_110575_b);
        IIcon icon = Blocks.field_150432_aD.func_149691_a(0, 0);
        Tessellator t = Tessellator.field_78398_a;
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_CULL_FACE);
        // Depth writes are off so the translucent box does not hide what is drawn after it; the
        // attribute pop restores the depth mask, blend and cull state.
        GL11.glDepthMask(false);
        double a = 0.1, b = 0.9, h = 0.9;
        double[][][] faces = {
                {{a, 0, b}, {a, 0, a}, {b, 0, a}, {b, 0, b}},
                {{a, h, a}, {a, h, b}, {b, h, b}, {b, h, a}},
                {{b, h, a}, {b, 0, a}, {a, 0, a}, {a, h, a}},
                {{a, h, b}, {a, 0, b}, {b, 0, b}, {b, h, b}},
                {{a, h, a}, {a, 0, a}, {a, 0, b}, {a, h, b}},
                {{b, h, b}, {b, 0, b}, {b, 0, a}, {b, h, a}}};
        // UVs are in icon pixel units from 0 to 16, one per corner, in the same order as each
        // face's four vertices.
        float[][] uv = {{0, 0}, {0, 16}, {16, 16}, {16, 0}};
        t.func_78382_b();
        t.func_78369_a(0.8F, 0.95F, 1.0F, 0.38F);
        for (double[][] face : faces)
            for (int i = 0; i < 4; i++)
                t.func_78374_a(x + face[i][0], y + face[i][1], z + face[i][2],
                        icon.func_94214_a(uv[i][0]), icon.func_94207_b(uv[i][1]));
        t.func_78381_a();
        GL11.glPopAttrib();
    }
}
