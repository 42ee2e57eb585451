/*
 * Draws ground outlines that warn of boss attacks, once per frame after the world is rendered.
 * render() works out the viewer's position for this frame, saves the GL state, shifts the origin
 * to the viewer and applies setup(). It then gives each nearby dread queen, and each queen undead
 * dragon, to queen() or dragon() with its current mode, a fractional tick, an anchor point and a
 * yaw. Those methods pick shapes by mode and by time since the attack began, and build them from
 * the shared helpers below.
 */
package garrezo.iceandfirelegacy.client;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.RenderWorldLastEvent;

import org.lwjgl.opengl.GL11;

import garrezo.iceandfirelegacy.BossPatterns;
import garrezo.iceandfirelegacy.EntityDreadQueen;
import garrezo.iceandfirelegacy.EntityQueenUndeadDragon;
import garrezo.iceandfirelegacy.QueenNova;
import garrezo.iceandfirelegacy.RevenantCombat;

/** Paints the bosses' attack telegraphs on the ground for every dread queen and queen undead
 *  dragon within 128 blocks of the viewer. The shapes are taken from BossPatterns and the boss
 *  combat classes, so a drawn area matches the attack it warns of. */
public final class BossTelegraphRenderer {

    /**
     * Called for each RenderWorldLastEvent once this object is registered on the Forge event bus.
     */
    @SubscribeEvent
    public void render(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        // Without a world or a view entity there is nothing to draw relative to.
        if (mc.field_71441_e == null || mc.field_71451_h == null) return;
        Entity viewer = mc.field_71451_h;
        float pt = event.partialTicks;
        // Blends the last and current tick positions by partialTicks so the outlines stay steady
        // between ticks; for example, 10 + (11 - 10) * 0.25 gives 10.25.
        double x = viewer.field_70142_S + (viewer.field_70165_t - viewer.field_70142_S) * pt;
        double y = viewer.field_70137_T + (viewer.field_70163_u - viewer.field_70137_T) * pt;
        double z = viewer.field_70136_U + (viewer.field_70161_v - viewer.field_70136_U) * pt;
        // Everything set below is undone in the finally block, so a throwing draw call cannot
        // leave altered GL state to the rest of the frame.
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glPushMatrix();
        try {
            // The translation lets all shapes be given in world coordinates.
            GL11.glTranslated(-x, -y, -z);
            setup();
            for (Object o : mc.field_71441_e.field_72996_f) {
                // Skips non-entities and any entity whose func_70068_e value against the viewer
                // exceeds 16384, which is 128 squared.
                if (!(o instanceof Entity) || (((Entity) o).func_70068_e(viewer) > 16384.0)) continue;
                if (o instanceof EntityDreadQueen) {
                    EntityDreadQueen queen = (EntityDreadQueen) o;
                    // Adding partialTicks to the spell tick makes the timed thresholds in queen()
                    // and the pulse advance smoothly within a tick.
                    queen(queen.spell(), queen.spellTick() + pt, queen.castPoint(), queen.castYaw());
                    if (queen.shielded()) {
                        // The shield is drawn around the queen's interpolated position and timed
                        // by her tick counter, not by the spell tick.
                        shield(Vec3.func_72443_a(
                            queen.field_70142_S + (queen.field_70165_t - queen.field_70142_S) * pt,
                            queen.field_70137_T + (queen.field_70163_u - queen.field_70137_T) * pt,
                            queen.field_70136_U + (queen.field_70161_v - queen.field_70136_U) * pt),
                            queen.field_70173_aa + pt);
                    }
                }
                if (o instanceof EntityQueenUndeadDragon) {
                    EntityQueenUndeadDragon dragon = (EntityQueenUndeadDragon) o;
                    // The dragon's mode, tick, origin and yaw come from its locked state, so the
                    // outline stays where the attack was aimed.
                    dragon(dragon.bossMode(), dragon.bossTick() + pt, dragon.lockedOrigin(), dragon.lockedYaw());
                }
            }
        } finally {
            GL11.glPopMatrix();
            GL11.glPopAttrib();
        }
    }

    /**
     * Leaves depth testing on but turns depth writes off, so the outlines are hidden by terrain
     * yet never hide each other or later translucent geometry.
     */
    public static void setup() {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(false);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // A width of 3 is the baseline that queen() mode 1 restores after its wider flash lines.
        GL11.glLineWidth(3.0F);
    }

    /** Pulsing purple used for the telegraph outlines. */
    private static void color(float t) {
        // Red swings between 0.55 and 0.95 as the sine turns, one full cycle about every 48 ticks;
        // the other channels stay fixed.
        GL11.glColor4f(0.75F + 0.20F * (float) Math.sin(t * 0.13), 0.25F, 0.95F, 0.90F);
    }

    /**
     * Mode 1 is a 90-degree cone of radius 36, mode 7 a rune with a raised ring, mode 8 the
     * ritual, mode 6 three timed lanes, mode 2 the wave, mode 4 the bloom and mode 3 a charge
     * path; other modes draw nothing.
     */
    public static void dragon(int mode, float t, Vec3 p, float yaw) {
        color(t);
        if (mode == 1) {
            circleArc(p, 36, yaw - 45.0F, yaw + 45.0F);
            line(p, BossPatterns.ray(p, yaw - 45.0F, 36.0));
            line(p, BossPatterns.ray(p, yaw + 45.0F, 36.0));
            // Before tick 80 the inner arc grows from radius 3 to 10; at t = 40 it is 3 + 0.5 * 7
            // = 6.5.
            if (t < 80.0F) {
                // The inner arc grows over the charge; afterwards the sweep line is drawn.
                circleArc(p, 3.0F + t / 80.0F * 7.0F, yaw - 45.0F, yaw + 45.0F);
            } else {
                // Casting t to int makes the sweep end move in whole-tick steps, unlike the
                // interpolated shapes.
                Vec3 end = RevenantCombat.sweepEnd(p, yaw, (int) t);
                GL11.glColor4f(0.9F, 0.75F, 1.0F, 1.0F);
                line(p, end);
                rune(end, 1.0, t);
            }
        }
        if (mode == 7) {
            GL11.glColor4f(0.4F, 0.8F, 1.0F, 0.65F);
            rune(p, 5.0, t);
            circle(p.func_72441_c(0.0, 2.0, 0.0), 3.0);
        }
        if (mode == 8) ritual(p, yaw, t);
        if (mode == 6) {
            for (int i = 0; i < 3; i++) {
                // Lanes sit at sideways offsets -6, 0 and 6 from the origin.
                Vec3 r = BossPatterns.ray(p, yaw + 90.0F, (i - 1) * 6);
                // Each lane fires 20 ticks after the one before: at tick 80, 100 and 120.
                float since = t - (80 + i * 20);
                if (since < 0.0F) {
                    color(t);
                    for (int side : new int[] { -1, 1 }) {
                        // Before its lane fires, two rails 1.2 to either side of the lane centre
                        // run from 16 behind it to 16 ahead.
                        Vec3 a = BossPatterns.ray(r, yaw + 90.0F, side * 1.2);
                        line(BossPatterns.ray(a, yaw, -16.0),
                             BossPatterns.ray(a, yaw, 16.0));
                    }
                    rune(r, 1.0, t);
                } else if (since < 16.0F) {
                    // During the 16 ticks after firing, alpha drops from 1 to 0 over seven pillars
                    // spaced 4 apart along the lane.
                    GL11.glColor4f(0.7F, 0.9F, 1.0F, 1.0F - since / 16.0F);
                    for (int c = -3; c <= 3; c++)
                        pillar(BossPatterns.ray(r, yaw, c * 4), 3.0,
                            since / 16.0F);
                }
            }
        }
        if (mode == 2) wave(p, t);
        if (mode == 4) bloom(p, yaw, t);
        if (mode == 3) {
            for (int side : new int[] { -1, 1 }) {
                // Two rails, 5 either side of the path, run from 24 behind the origin to 32 ahead.
                Vec3 n = BossPatterns.ray(p, yaw + 90.0F, side * 5.0);
                line(BossPatterns.ray(n, yaw, -24.0), BossPatterns.ray(n, yaw, 32.0));
            }
            // Six chevrons, at distances -16 to 24 in steps of 8, each point along the yaw.
            for (int i = -2; i <= 3; i++) {                   // arrowheads along the path
                Vec3 tip = BossPatterns.ray(p, yaw, i * 8);
                line(tip, BossPatterns.ray(BossPatterns.ray(tip, yaw, -3.0), yaw + 90.0F, 2.0));
                line(tip, BossPatterns.ray(BossPatterns.ray(tip, yaw, -3.0), yaw + 90.0F, -2.0));
            }
            if (t >= 80.0F) {                                 // a pulsing pillar travels down the path
                // The pillar moves 56 blocks over 70 ticks; at t = 115, (115 - 80) / 70 = 0.5 puts
                // it at -24 + 28 = 4.
                Vec3 burn = BossPatterns.ray(p, yaw, -24.0F + 56.0F
                        * Math.min(1.0F, (t - 80.0F) / 70.0F));
                // The fade argument repeats every 10 ticks, so the pillar pulses as it travels.
                pillar(burn, 2.0, (t % 10.0F) / 10.0F);
            }
        }
    }

    /**
     * Only one branch runs per call; mode 1 is three lanes, 2 the bloom, 3 the wave, 4 the ritual
     * and 5 the nova, and other modes draw nothing.
     */
    public static void queen(int mode, float t, Vec3 p, float yaw) {
        color(t);
        if (mode == 1) {
            for (int i = 0; i < 3; i++) {
                // The three lanes fan out at yaw - 22, yaw and yaw + 22, each 32 long.
                float laneYaw = yaw + (i - 1) * 22;
                Vec3 end = BossPatterns.ray(p, laneYaw, 32.0);
                for (int side : new int[] { -1, 1 })           // the lane walls
                    line(BossPatterns.ray(p, laneYaw + 90.0F, side * 1.1),
                         BossPatterns.ray(end, laneYaw + 90.0F, side * 1.1));
                // Lanes flash in turn at tick 60, 70 and 80, each for 12 ticks while its alpha
                // fades to 0.
                float since = t - (60 + i * 10);
                if (since >= 0.0F && since < 12.0F) {
                    GL11.glColor4f(0.6F, 0.85F, 1.0F, 1.0F - since / 12.0F);
                    // The wider flash line is drawn 1.2 up, then the width goes back to 3 so later
                    // outlines keep the setup() width.
                    GL11.glLineWidth(5.0F);
                    line(p.func_72441_c(0.0, 1.2, 0.0), end.func_72441_c(0.0, 1.2, 0.0));
                    GL11.glLineWidth(3.0F);
                    // Seven small runes sit along the lane at 4, 8 and so on up to 28.
                    for (int d = 1; d < 8; d++)
                        rune(BossPatterns.ray(p, laneYaw, d * 4).func_72441_c(0.0, 1.2, 0.0), 0.35, t);
                }
            }
        } else if (mode == 2) {
            bloom(p, yaw, t);
        } else if (mode == 3) {
            wave(p, t);
        } else if (mode == 4) {
            ritual(p, yaw, t);
        } else if (mode == 5) {
            // While charging, a pillar rises over the last 20 ticks before the nova at tick 80.
            if (t < 80.0F) {
                circle(p, 3.0);
                circle(p, 12.0);
                rune(p, 1.5, t);
                if (t >= 60.0F)
                    pillar(p, 3.0, (t - 60.0F) / 20.0F);
            } else if (t < 110.0F) {
                // From tick 80 to 110 the ring radius comes from QueenNova.radius; after 110
                // nothing is drawn.
                double r = QueenNova.radius(t);
                GL11.glColor4f(0.85F, 0.65F, 1.0F, 0.9F);
                circle(p, r);                                  // the expanding rim, as a low wall
                circle(p.func_72441_c(0.0, 0.8, 0.0), r);
                for (int i = 0; i < 32; i++) {
                    // 32 posts spaced 11.25 degrees apart, which is 360 / 32, join the floor ring
                    // to the ring 0.8 up.
                    Vec3 e = BossPatterns.ray(p, i * 11.25F, r);
                    line(e, e.func_72441_c(0.0, 0.8, 0.0));
                }
            }
        }
    }

    /** Runes on both graves while the ritual charges, then a pillar rising over each. */
    private static void ritual(Vec3 p, float yaw, float t) {
        for (int side : new int[] { -1, 1 }) {
            Vec3 g = garrezo.iceandfirelegacy.DreadRitual.grave(p, yaw, side);
            if (t < 90.0F) {
                rune(g, 2.0, t);
                // The ring around each grave grows to radius 2 at tick 90; at t = 45 it is 1.
                circle(g, 2.0F * Math.min(1.0F, t / 90.0F));
            } else if (t < 110.0F)
                pillar(g, 3.0, (t - 90.0F) / 20.0F);
        }
    }

    /** Five runes that each grow until their own delay, then turn into a pillar. */
    private static void bloom(Vec3 p, float yaw, float t) {
        for (int i = 0; i < 5; i++) {
            Vec3 r = BossPatterns.rune(p, yaw, i);
            // Rune i fires at tick 70 + 10 * i, so the five fire from 70 to 110.
            float since = t - (70 + i * 10);
            if (since < 0.0F) {
                // Passing t * 0.25 makes these runes spin at a quarter of the usual rate.
                rune(r, 2.7, t * 0.25F);
                // The ring grows with the fraction of the delay that has passed, kept between 0.08
                // and 1; for i = 2 at t = 45 it is 2.7 * 0.5 = 1.35.
                circle(r, 2.7 * Math.max(0.08, Math.min(1.0F, t / (70 + i * 10))));
            } else if (since < 16.0F)
                pillar(r, 4.0, since / 16.0F);
        }
    }

    /** The inner and outer rings while charging, then the expanding ring at floor and head height. */
    private static void wave(Vec3 p, float t) {
        if (t < 60.0F) {
            circle(p, 4.0);
            circle(p, 16.0);
            // Eight runes sit 45 degrees apart on the outer ring.
            for (int i = 0; i < 8; i++)
                rune(BossPatterns.ray(p, i * 45, 16.0), 0.7, t);
        } else {
            // The radius is looked up at whole ticks, so the ring grows in steps.
            double r = BossPatterns.ringRadius((int) t);
            GL11.glColor4f(0.7F, 0.8F, 1.0F, 0.9F);
            circle(p, r);
            circle(p.func_72441_c(0.0, 0.7, 0.0), r);
            for (int i = 0; i < 32; i++) {
                Vec3 e = BossPatterns.ray(p, i * 11.25F, r);
                line(e, e.func_72441_c(0.0, 0.7, 0.0));
            }
        }
    }

    /** Three stacked rings around the shielded queen, each with four small runes orbiting it. */
    public static void shield(Vec3 p, float t) {
        GL11.glColor4f(0.45F, 0.5F, 1.0F, 0.45F);
        for (int i = 0; i < 3; i++) {
            // Rings sit at heights 0.4, 1.3 and 2.2 above the queen.
            double y = 0.4 + i * 0.9;
            circle(p.func_72441_c(0.0, y, 0.0), 1.1);
            for (int cell = 0; cell < 4; cell++)
                rune(BossPatterns.ray(p.func_72441_c(0.0, y, 0.0), t * 1.5F + cell * 90 + i * 30, 1.1),
                    0.13, t);
        }
        GL11.glColor4f(0.6F, 0.8F, 1.0F, 0.8F);
    }

    private static void pillar(Vec3 p, double h, float fade) {
        // Alpha is 0.8 at fade 0 and drops to 0 at fade 1.
        GL11.glColor4f(0.45F, 0.65F, 1.0F, (1.0F - fade) * 0.8F);
        circle(p, 2.7);
        GL11.glBegin(GL11.GL_TRIANGLES);
        // a cone: eight triangles from the base ring up to a sinking tip
        for (int i = 0; i < 8; i++) {
            double a = i * Math.PI / 4.0;
            double b = (i + 1) * Math.PI / 4.0;
            GL11.glVertex3d(p.field_72450_a + Math.cos(a) * 2.7, p.field_72448_b + 0.1,
                p.field_72449_c + Math.sin(a) * 2.7);
            GL11.glVertex3d(p.field_72450_a + Math.cos(b) * 2.7, p.field_72448_b + 0.1,
                p.field_72449_c + Math.sin(b) * 2.7);
            // The tip sinks to half height as fade reaches 1; with h = 3 and fade 0.5 it is at
            // 2.25.
            GL11.glVertex3d(p.field_72450_a, p.field_72448_b + h * (1.0 - fade * 0.5), p.field_72449_c);
        }
        GL11.glEnd();
    }

    private static void line(Vec3 a, Vec3 b) {
        GL11.glBegin(GL11.GL_LINES);
        // Both ends are raised 0.12 so the line sits a little above the surface it marks.
        GL11.glVertex3d(a.field_72450_a, a.field_72448_b + 0.12, a.field_72449_c);
        GL11.glVertex3d(b.field_72450_a, b.field_72448_b + 0.12, b.field_72449_c);
        GL11.glEnd();
    }

    private static void rune(Vec3 c, double r, float t) {
        circle(c, r);
        GL11.glBegin(GL11.GL_LINE_LOOP);                       // a slowly turning square inside the circle
        for (int i = 0; i < 4; i++) {
            // The corners lie on the circle and turn 0.015 radians per tick; drawn at 0.13, the
            // square sits just above the circle.
            double a = i * Math.PI / 2.0 + t * 0.015;
            GL11.glVertex3d(c.field_72450_a + Math.cos(a) * r, c.field_72448_b + 0.13,
                c.field_72449_c + Math.sin(a) * r);
        }
        GL11.glEnd();
    }

    private static void circle(Vec3 c, double r) {
        circleArc(c, r, 0.0F, 360.0F);
    }

    private static void circleArc(Vec3 c, double r, float from, float to) {
        GL11.glBegin(GL11.GL_LINE_STRIP);
        // 65 points give 64 segments; for 0 to 360 the first and last points meet and close the
        // ring.
        for (int i = 0; i <= 64; i++) {
            Vec3 p = BossPatterns.ray(c, from + (to - from) * i / 64.0F, r);
            GL11.glVertex3d(p.field_72450_a, p.field_72448_b + 0.12, p.field_72449_c);
        }
        GL11.glEnd();
    }
}
