/*
 * Starts a client harness, places an ice egg at (3, 64, 3) as a creative player, then switches to
 * survival so that digging takes several hits. Each hit must shed two chips, the crack overlay
 * must cover the egg's four boxes, and the breaking hit must add fourteen more chips, all lying
 * inside the egg's small volume.
 */
package garrezo.iceandfirelegacy.client;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.List;

import host.Start;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.EntityDiggingFX;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import org.junit.Test;

import garrezo.iceandfirelegacy.IceAndFireLegacy;

/** J24: digging a placed egg on the client sheds shell chips, draws its cracks over the egg's four boxes, and bursts it. */
public class EggEffectsJobTest {
    @Test public void shellParticlesAndCracks() throws Exception {
        Start start = Start.client(Files.createTempDirectory("eggfx").toFile());
        Minecraft mc = Minecraft.func_71410_x();
        List<EntityFX> particles = mc.effects.particles();
        start.player.field_71071_by.field_70462_a[start.player.field_71071_by.field_70461_c] = new ItemStack(IceAndFireLegacy.eggs[5]);
        assertTrue(start.player.rightClickBlock(3, 63, 3, 1));
        // Switched after placing, so the egg is placed in creative but dug in survival.
        start.player.field_71075_bZ.field_75098_d = false;
        start.tick();

        mc.field_71442_b.hitBlock(3, 64, 3, 1);
        assertEquals(2, particles.size());
        start.tick();
        // 4 boxes times 6 faces times 4 vertices gives 96.
        assertEquals("the overlay covers the egg's four boxes, six faces each", 4 * 6 * 4, mc.crackVertices);
        int before = 0;
        // before is taken ahead of each hit, so after the loop it holds the count just before the
        // breaking hit; 20 hits is the limit.
        for (int i = 0; i < 20 && start.clientWorld.func_147439_a(3, 64, 3) == IceAndFireLegacy.eggBlock; i++) {
            before = particles.size();
            mc.field_71442_b.hitBlock(3, 64, 3, 1);
        }
        assertSame(Blocks.field_150350_a, start.world.func_147439_a(3, 64, 3));
        assertEquals("the last hit's 2 chips and the break's 14", 16, particles.size() - before);
        for (EntityFX fx : particles.subList(before, particles.size())) {
            assertSame(Blocks.field_150371_ca, ((EntityDiggingFX) fx).block());
            // Chips stay within 0.175 of the block centre 3.5 on both horizontal axes and between
            // y 64.15 and 64.53.
            assertTrue(Math.abs(fx.field_70165_t - 3.5) <= .175 && Math.abs(fx.field_70161_v - 3.5) <= .175);
            assertTrue(fx.field_70163_u >= 64.15 && fx.field_70163_u <= 64.53);
        }
    }
}
