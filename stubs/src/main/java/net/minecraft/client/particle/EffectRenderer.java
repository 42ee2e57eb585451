// Stand-in for Minecraft 1.7.10's EffectRenderer (host): only what this mod calls.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.Tessellator;

/** Keeps the live particles, ticks them and draws them each frame. */
public class EffectRenderer {
    private final List<EntityFX> particles = new ArrayList<>();

    public void func_78873_a(EntityFX particle) {
        // No cap here; Minecraft keeps at most 4000 per layer, dropping the oldest.
        particles.add(particle);
    }

    /** Host: the live particles. */
    public List<EntityFX> particles() {
        return particles;
    }

    /** Host: advances every particle a tick and drops the dead ones. */
    public void tick() {
        for (EntityFX particle : new ArrayList<>(particles)) particle.func_70071_h_();
        particles.removeIf(particle -> particle.field_70128_L);
    }

    /** Host: draws every particle for the camera at x, y, z; layer 3 particles open their own batch. */
    public void render(double x, double y, double z, float partialTicks) {
        EntityFX.field_70556_an = x;
        EntityFX.field_70554_ao = y;
        EntityFX.field_70555_ap = z;
        Tessellator t = Tessellator.field_78398_a;
        for (EntityFX particle : particles) {
            boolean own = particle.func_70537_b() == 3;
            if (!own) t.func_78382_b();
            particle.func_70539_a(t, partialTicks, ActiveRenderInfo.field_74588_d, ActiveRenderInfo.field_74589_e,
                    ActiveRenderInfo.field_74586_f, ActiveRenderInfo.field_74587_g, ActiveRenderInfo.field_74596_h);
            if (!own) t.func_78381_a();
        }
    }
}
