package garrezo.iceandfirelegacy.client;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.RenderWorldLastEvent;

import org.lwjgl.opengl.GL11;

import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.LightningArc;

/**
 * Lightning dragons' breath: two jagged arcs from the mouth to the breath point, each a wide
 * glow in the dragon's colour under a thin white core. The model is built lazily on the first
 * breathing lightning dragon and then reused.
 */
public final class LightningBreathRenderer {
    /** Glow colours by variant, in the order of IceAndFireLegacy.LIGHTNING_COLORS: electric,
     *  amythest, copper, black. */
    private static final float[][] GLOW = {{.35F, .6F, 1}, {.7F, .35F, 1}, {1, .55F, .25F}, {.45F, .4F, .6F}};
    /**
     * Built on first use and then reused; this object only runs on the render thread.
     */
    private ModelLegacyDragon model;

    @SubscribeEvent
    public void render(RenderWorldLastEvent e) {
        Minecraft mc = Minecraft.func_71410_x();
        // No world or camera entity yet, e.g. on the title screen, so there is nothing to draw.
        if (mc.field_71441_e == null || mc.field_71451_h == null) return;
        Entity cam = mc.field_71451_h;
        float p = e.partialTicks;
        for (Object o : mc.field_71441_e.field_72996_f) {
            if (!(o instanceof EntityLegacyDragon)) continue;
            EntityLegacyDragon d = (EntityLegacyDragon) o;
            int action = d.animationState.action;
            // The same moments the breath particles start: breathing with the breath pose almost
            // blended in, during idle, action 2 or a charge, and within 96 blocks.
            if (!d.isLightningDragon() || d.field_70128_L || !d.isBreathing() || d.animationState.breath < .95F
                    || action != 0 && action != 2 && action != 4 || d.func_70068_e(cam) > 9216) continue;
            if (model == null) model = new ModelLegacyDragon("lightning");
            Vec3 s = model.mouthPosition(d, p), t = d.getBreathPoint();
            // The ray trace gets its own copy of the start; the arc stops at the first block hit.
            MovingObjectPosition hit = mc.field_71441_e.func_72933_a(
                    Vec3.func_72443_a(s.field_72450_a, s.field_72448_b, s.field_72449_c), t);
            if (hit != null) t = hit.field_72307_f;
            // Width grows with render scale up to 0.3, and by half again during a charge; scale 4
            // gives 0.05 + 0.12 = 0.17.
            double w = Math.min(.3, .05 + d.getRenderScale() * .03) * (action == 4 ? 1.5 : 1);
            // getVariant must be 0 to 3, one row of GLOW each; any other value falls outside the
            // table.
            float[] glow = GLOW[d.getVariant()];
            // The seed moves on every 2 ticks, so each arc keeps its path for 2 ticks, then jumps.
            long seed = d.func_145782_y() * 7919L + d.field_70173_aa / 2;
            // The attributes and matrix pushed here are restored in finally, so the GL state
            // changes below never outlast this dragon, even if drawing throws.
            GL11.glPushAttrib(GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_ENABLE_BIT | GL11.GL_CURRENT_BIT | GL11.GL_COLOR_BUFFER_BIT);
            GL11.glPushMatrix();
            try {
                // Arc points are in world coordinates, so the matrix moves by the interpolated
                // camera position. Additive blending without depth writes makes crossings brighter.
                GL11.glTranslated(-(cam.field_70142_S + (cam.field_70165_t - cam.field_70142_S) * p),
                        -(cam.field_70137_T + (cam.field_70163_u - cam.field_70137_T) * p),
                        -(cam.field_70136_U + (cam.field_70161_v - cam.field_70136_U) * p));
                GL11.glDisable(GL11.GL_TEXTURE_2D);
                GL11.glDisable(GL11.GL_LIGHTING);
                GL11.glDisable(GL11.GL_CULL_FACE);
                GL11.glEnable(GL11.GL_DEPTH_TEST);
                GL11.glDepthMask(false);
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
                // Arc i uses seed + i, so the two arcs differ. Each is drawn glow first, then its
                // core on top.
                for (int i = 0; i < 2; i++) {
                    Vec3[] arc = LightningArc.points(s, t, seed + i);
                    // The glow is 2.5 w wide at alpha 0.35 and the core 0.5 w, white at 0.9. With
                    // w 0.17 that gives 0.425 and 0.085.
                    bolt(arc, w * 2.5, glow[0], glow[1], glow[2], .35F);
                    bolt(arc, w * .5, 1, 1, 1, .9F);
                }
            } finally {
                GL11.glPopMatrix();
                GL11.glPopAttrib();
            }
        }
    }

    /**
     * Draws a strip width wide through the points, in the current matrix and GL state: per
     * segment two crossed ribbons, full alpha along the middle and clear at the edges. Fewer than
     * two points draw nothing.
     */
    public static void bolt(Vec3[] p, double width, float r, float g, float b, float a) {
        if (p.length < 2) return;
        Tessellator t = Tessellator.field_78398_a;
        // Quads: each four vertices below form one.
        t.func_78382_b();
        // Full lightmap brightness, so the bolt looks the same in the dark as in daylight.
        t.func_78380_c(0xF000F0);
        for (int i = 0; i + 1 < p.length; i++) {
            // Unit axis of the segment, which the two across directions are built from.
            Vec3 ax = p[i].func_72444_a(p[i + 1]).func_72432_b();
            // Two directions across the segment, as LightningArc picks them: crossed against X
            // when the segment is nearly vertical.
            Vec3 side = ax.func_72431_c(Math.abs(ax.field_72448_b) > .95 ? Vec3.func_72443_a(1, 0, 0) : Vec3.func_72443_a(0, 1, 0)).func_72432_b();
            Vec3 up = ax.func_72431_c(side).func_72432_b();
            for (Vec3 across : new Vec3[] {side, up}) {
                for (int edge = -1; edge <= 1; edge += 2) {
                    // edge -1 and +1 give the two halves of one ribbon, each reaching width / 2
                    // from the middle.
                    double h = width / 2 * edge;
                    t.func_78369_a(r, g, b, a);
                    t.func_78377_a(p[i].field_72450_a, p[i].field_72448_b, p[i].field_72449_c);
                    t.func_78377_a(p[i + 1].field_72450_a, p[i + 1].field_72448_b, p[i + 1].field_72449_c);
                    t.func_78369_a(r, g, b, 0);
                    t.func_78377_a(p[i + 1].field_72450_a + across.field_72450_a * h, p[i + 1].field_72448_b + across.field_72448_b * h,
                            p[i + 1].field_72449_c + across.field_72449_c * h);
                    t.func_78377_a(p[i].field_72450_a + across.field_72450_a * h, p[i].field_72448_b + across.field_72448_b * h,
                            p[i].field_72449_c + across.field_72449_c * h);
                }
            }
        }
        // One draw covers every segment of this strip.
        t.func_78381_a();
    }
}
