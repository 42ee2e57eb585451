/*
 * Runs a client-backed game through host.Start to check two key actions on dragons. Holding key 57
 * while riding makes a dragon fly and climb. Pressing V brings a recall reply in chat and starts
 * the call flight of a distant dragon. The shared dragon helper builds each sixty-day-old fire
 * dragon tied to the test player and spawns it into the server world.
 */
package garrezo.iceandfirelegacy.client;

import static org.junit.Assert.*;

import java.nio.file.Files;

import host.Start;
import net.minecraft.client.Minecraft;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

import garrezo.iceandfirelegacy.EntityFireDragon;
import garrezo.iceandfirelegacy.EntityLegacyDragon;

/** J26: held jump on a ridden dragon reaches the server as the climb flag; the call key recalls a dragon. */
public class KeysJobTest {
    /**
     * Both dragons are built the same way; only the x and z passed in differ, with the middle
     * coordinate fixed at 64.
     */
    static EntityLegacyDragon dragon(Start start, double x, double z) {
        EntityLegacyDragon dragon = new EntityFireDragon(start.world);
        dragon.setAgeDays(60);
        dragon.func_70903_f(true);
        dragon.func_152115_b(start.player.func_110124_au().toString());
        dragon.func_70012_b(x, 64, z, 0, 0);
        start.world.func_72838_d(dragon);
        return dragon;
    }

    @Test public void climbAndCall() throws Exception {
        Start start = Start.client(Files.createTempDirectory("keys").toFile());
        Minecraft mc = Minecraft.func_71410_x();
        EntityLegacyDragon ridden = dragon(start, 0.5, 4);
        start.tick();
        start.player.interactWith(ridden);
        start.tick(3);
        mc.input(57, true);
        // Key 57 is held for ten ticks; the climb must lift the dragon more than two above its
        // spawn height of 64.
        start.tick(10);
        mc.input(57, false);
        assertTrue(ridden.isFlying());
        assertTrue(ridden.field_70163_u > 66);

        start.player.func_70078_a(null);
        ridden.func_70106_y();
        // Placed at (30, 30), about 42 blocks from the origin, so the recall must reach a dragon
        // well away from the player.
        EntityLegacyDragon far = dragon(start, 30, 30);
        start.tick(60);
        // This first newChat() call comes before the key press, so the later call is compared only
        // against what follows it.
        start.newChat();
        mc.input(Keyboard.KEY_V, true);
        start.tick();
        mc.input(Keyboard.KEY_V, false);
        start.tick();
        assertEquals("[recall.iceandfirelegacy.success]", start.newChat().toString());
        assertTrue(far.callFlight.active());
    }
}
