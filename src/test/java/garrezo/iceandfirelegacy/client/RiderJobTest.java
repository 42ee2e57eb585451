/*
 * Checks, in a client-backed game, where a rider sits on a dragon and how far the third-person
 * camera stands while riding. The Camera handler copies the renderer's camera distance into a
 * static field on every RenderWorldLastEvent, so the test reads the value in use during a frame,
 * not the one left after it. The player mounts a lightning dragon, and the seat given by the
 * dragon model and the rider's side of the dragon are checked on client and server. Last, a mount
 * hatched from a boss egg is ridden forward for forty ticks and must move.
 */
package garrezo.iceandfirelegacy.client;

import static org.junit.Assert.*;

import java.nio.file.Files;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import host.Start;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.Test;

import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.EntityLightningDragon;

/** J25: the rider sits on the seat the dragon's model gives, and the camera backs off while riding. */
public class RiderJobTest {
    /**
     * Written by Camera on each frame event and read by the test after ticks, so it holds the last
     * frame's value.
     */
    static float distance;

    public static class Camera {
        @SubscribeEvent public void frame(RenderWorldLastEvent event) { distance = Minecraft.func_71410_x().field_71460_t.field_78490_B; }
    }

    @Test public void seatAndCamera() throws Exception {
        Start start = Start.client(Files.createTempDirectory("rider").toFile());
        MinecraftForge.EVENT_BUS.register(new Camera());
        // Set before the first tick, so every recorded frame uses this option value.
        Minecraft.func_71410_x().field_71474_y.field_74320_O = 1;
        EntityLightningDragon dragon = new EntityLightningDragon(start.world);
        dragon.setAgeDays(60);
        dragon.func_70903_f(true);
        dragon.func_152115_b(start.player.func_110124_au().toString());
        dragon.func_70012_b(0.5, 64, 4, 0, 0);
        start.world.func_72838_d(dragon);
        start.tick();
        // Before mounting, the recorded frame distance is the plain 4.0.
        assertEquals(4.0F, distance, 0);
        assertTrue(start.player.interactWith(dragon));
        start.tick(3);

        EntityLegacyDragon shown = (EntityLegacyDragon) start.clientWorld.func_73045_a(dragon.func_145782_y());
        assertSame(shown, start.clientPlayer.field_70154_o);
        // The client seated its player on the model's seat (it moved a little since, with the idle pose).
        Vec3 seat = new ModelLegacyDragon("lightning").seatPosition(shown);
        assertEquals(seat.field_72450_a, start.clientPlayer.field_70165_t, 0.1);
        // The client player's height is the seat's second coordinate plus the player's own
        // func_70033_W() offset.
        assertEquals(seat.field_72448_b + start.clientPlayer.func_70033_W(), start.clientPlayer.field_70163_u, 0.1);
        assertEquals(seat.field_72449_c, start.clientPlayer.field_70161_v, 0.1);
        // The server seats its rider there too, behind the dragon's centre.
        assertEquals(start.clientPlayer.field_70165_t, start.player.field_70165_t, 0.1);
        assertEquals(start.clientPlayer.field_70161_v, start.player.field_70161_v, 0.1);
        double yaw = Math.toRadians(dragon.field_70761_aq);
        // With yaw in radians, sin(yaw) * dx - cos(yaw) * dz must be positive; at yaw 0 this
        // reduces to -dz > 0, so the rider's z is less than the dragon's.
        assertTrue(Math.sin(yaw) * (start.player.field_70165_t - dragon.field_70165_t) - Math.cos(yaw) * (start.player.field_70161_v - dragon.field_70161_v) > 0);
        // During a ridden frame the distance comes from DragonCamera.distanceFor of the client
        // dragon's render scale, yet the renderer field reads 4.0 again afterwards, so the change
        // lasts only while drawing.
        assertEquals(DragonCamera.distanceFor(shown.getRenderScale()), distance, 0);
        assertEquals(4.0F, Minecraft.func_71410_x().field_71460_t.field_78490_B, 0);

        // A tamed Leon from its egg, ridden from the client with forward held, flies on.
        start.player.func_70078_a(null);
        // The boss egg goes in the selected hotbar slot, is used on a block, and the slot is then
        // emptied so the next interaction is bare-handed.
        start.player.field_71071_by.field_70462_a[start.player.field_71071_by.field_70461_c] = new ItemStack(GameRegistry.findItem("iceandfirelegacy", "boss_leonegg"));
        assertTrue(start.player.rightClickBlock(-6, 63, 0, 1));
        start.player.field_71071_by.field_70462_a[start.player.field_71071_by.field_70461_c] = null;
        // The hatched mount is taken as the last entity in the server list, which relies on the
        // egg use adding it last.
        Entity leon = (Entity) start.world.field_72996_f.get(start.world.field_72996_f.size() - 1);
        assertTrue(start.player.interactWith(leon));
        // Forward input is set only on the client player, so a horizontal move of more than 2 in
        // 40 ticks shows the server mount follows client input.
        start.clientPlayer.field_71158_b.field_78900_b = 1F;
        double x = leon.field_70165_t, z = leon.field_70161_v;
        start.tick(40);
        assertTrue(Math.hypot(leon.field_70165_t - x, leon.field_70161_v - z) > 2);
    }
}
