/*
 * Opens each menu the mod offers in a client-backed game and drives it through its screen.
 * Sneaking interaction with a dragon opens a dragon screen with the same slot count as the server
 * container. Its button 1 sets the dragon's command, which the client copy then shows; tide and
 * undead dragons check the screen's first line. A hippogryph opens the mount screen, and a Myrmex
 * worker, approached with meat in hand, opens the colony screen whose button feeds the hive. A
 * bestiary used on the client opens the field guide, which is paged once.
 */
package garrezo.iceandfirelegacy.client;

import static org.junit.Assert.*;

import java.nio.file.Files;

import host.Start;
import net.minecraft.client.Minecraft;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import org.junit.Test;

import garrezo.iceandfirelegacy.EntityFireDragon;
import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.EntityTideDragon;
import garrezo.iceandfirelegacy.EntityUndeadDragon;
import garrezo.iceandfirelegacy.creature.EntityHippogryph;
import garrezo.iceandfirelegacy.creature.EntityMyrmexWorker;
import garrezo.iceandfirelegacy.survival.SurvivalContent;

/** J27: the dragon, mount and colony menus the server opens show their screens over the same slots, whose
 *  buttons act on the server; the bestiary opens the field guide. */
public class ScreensJobTest {
    @Test public void screens() throws Exception {
        Start start = Start.client(Files.createTempDirectory("screens").toFile());
        Minecraft mc = Minecraft.func_71410_x();
        EntityFireDragon dragon = new EntityFireDragon(start.world);
        dragon.setAgeDays(60);
        dragon.func_70903_f(true);
        dragon.func_152115_b(start.player.func_110124_au().toString());
        dragon.func_70012_b(0.5, 64, 4, 0, 0);
        EntityHippogryph mount = new EntityHippogryph(start.world);
        mount.tame(start.player);
        mount.func_70012_b(3, 64, 3, 0, 0);
        EntityMyrmexWorker worker = new EntityMyrmexWorker(start.world);
        worker.func_70012_b(-3, 64, 3, 0, 0);
        start.world.func_72838_d(dragon);
        start.world.func_72838_d(mount);
        start.world.func_72838_d(worker);
        start.tick();

        // Sneaking stays on for the dragon and mount menus and is cleared before the worker, so
        // that interaction is a plain one.
        start.player.setSneaking(true);
        start.player.interactWith(dragon);
        GuiDragon guiDragon = (GuiDragon) mc.field_71462_r;
        // The client screen's container must match the server's open container slot for slot,
        // compared by size.
        assertEquals(start.player.field_71070_bA.field_75151_b.size(), guiDragon.field_147002_h.field_75151_b.size());
        // The button acts on the server at once, so the command is 1 before any tick; after one
        // tick the screen text reads Sit and the client dragon copy agrees.
        guiDragon.click(1);
        assertEquals(1, dragon.getCommand());
        start.tick();
        assertTrue(guiDragon.lines().contains("Command: Sit"));
        EntityLegacyDragon shown = (EntityLegacyDragon) start.clientWorld.func_73045_a(dragon.func_145782_y());
        assertTrue("the client copy sits, tamed", shown.func_70906_o() && shown.func_70909_n());
        // Each extra dragon is spawned, opened and removed in turn, so only one is present while
        // its heading is checked.
        for (EntityLegacyDragon other : new EntityLegacyDragon[] {new EntityTideDragon(start.world), new EntityUndeadDragon(start.world)}) {
            other.func_70903_f(true);
            other.func_152115_b(start.player.func_110124_au().toString());
            other.func_70012_b(-3, 64, -3, 0, 0);
            start.world.func_72838_d(other);
            start.tick();
            start.player.interactWith(other);
            assertTrue(((GuiDragon) mc.field_71462_r).lines().get(0).startsWith(other.isTideDragon() ? "Tide dragon, " : "Undead dragon, "));
            other.func_70106_y();
        }

        start.player.interactWith(mount);
        GuiMount guiMount = (GuiMount) mc.field_71462_r;
        assertEquals(start.player.field_71070_bA.field_75151_b.size(), guiMount.field_147002_h.field_75151_b.size());
        assertEquals("Hippogryph", guiMount.lines().get(0));

        start.player.setSneaking(false);
        // Slot 5 holds three of this item; colony button 0 uses one, leaving 2, and the screen
        // then reads Food: 4.
        start.player.field_71071_by.field_70462_a[5] = new ItemStack(Items.field_151082_bd, 3);
        start.player.interactWith(worker);
        start.tick();
        GuiColony guiColony = (GuiColony) mc.field_71462_r;
        // Unlike the dragon and mount screens, this one shares the very container object the
        // client player has open.
        assertSame(guiColony.field_147002_h, start.clientPlayer.field_71070_bA);
        guiColony.click(0);
        start.tick();
        assertEquals(2, start.player.field_71071_by.field_70462_a[5].field_77994_a);
        assertTrue(guiColony.lines().contains("Food: 4"));

        // The screen is cleared so the next one read from mc is the guide; the tick comes before
        // the client player uses the bestiary.
        mc.func_147108_a(null);
        start.player.field_71071_by.field_70462_a[start.player.field_71071_by.field_70461_c] = new ItemStack(SurvivalContent.get("bestiary"));
        start.tick();
        start.clientPlayer.rightClickItem();
        GuiFieldGuide guide = (GuiFieldGuide) mc.field_71462_r;
        guide.click(1);
        assertEquals(1, guide.page());
        // Button 1 moves to page 1, whose first line starts with the entry name and its position,
        // as in "Gorgon (2/".
        assertTrue(guide.lines().get(0).startsWith("Gorgon (2/"));
    }
}
