/*
 * These tests cover the owner's commands. The dragon staff steps a tamed dragon through Wander,
 * Sit and Follow, posting a chat line each time. A staff in another player's hand does nothing. A
 * stick toggles sitting, and releasing a dragon from sit leaves it following its owner on foot.
 */
package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import org.junit.Test;

/** J5: the staff, the stick and following the owner on foot. */
public class DragonCommandsTest extends ModTest {
    /**
     * Wraps an item in a new one-item stack for the shared hold helper.
     */
    static void hold(Item item) { hold(new ItemStack(item)); }

    @Test public void staffCyclesCommandsWithAChatLine() {
        EntityLegacyDragon dragon = tame(dragon("fire", -20, -20));
        hold(IceAndFireLegacy.dragonStaff);
        // Starting from the freshly tamed state, each click moves one step in this order. Only Sit
        // leaves the dragon sitting.
        for (String command : new String[] {"Wander", "Sit", "Follow"}) {
            assertTrue(player.interactWith(dragon));
            assertEquals("Dragon command: " + command, player.chat.get(player.chat.size() - 1));
            assertEquals(command, dragon.commandName());
            assertEquals(command.equals("Sit"), dragon.func_70906_o());
        }
        EntityPlayerMP stranger = new EntityPlayerMP(world, "Stranger");
        // Puts the staff straight into the stranger's selected hotbar slot, because the shared
        // hold helper only fills the test player's hand.
        stranger.field_71071_by.field_70462_a[stranger.field_71071_by.field_70461_c] = new ItemStack(IceAndFireLegacy.dragonStaff);
        stranger.interactWith(dragon);
        // The command is still Follow, where the loop left it, and the stranger got no chat line.
        assertEquals("Follow", dragon.commandName());
        assertTrue(stranger.chat.isEmpty());
    }

    @Test public void stickSitsAndReleasesAFollowerThatWalksToItsOwner() {
        EntityLegacyDragon dragon = tame(dragon("fire", 20, 0));
        hold(Items.field_151055_y);
        player.interactWith(dragon);
        assertTrue(dragon.func_70906_o());
        start.tick(40);
        // After 40 ticks, a sitting dragon is still within 0.1 of its spawn x, 20.5.
        assertEquals(20.5, dragon.field_70165_t, 0.1);
        player.interactWith(dragon);
        assertFalse(dragon.func_70906_o());
        assertEquals("Follow", dragon.commandName());
        // nearest starts at 20, about the spawn distance, so any approach lowers it.
        double furthestStep = 0, nearest = 20;
        for (int i = 0; i < 120; i++) {
            double x = dragon.field_70165_t, z = dragon.field_70161_v;
            start.tick();
            furthestStep = Math.max(furthestStep, Math.hypot(dragon.field_70165_t - x, dragon.field_70161_v - z));
            nearest = Math.min(nearest, Math.sqrt(dragon.func_70068_e(player)));
        }
        // A teleport would show as one long step. Every step under 0.5 blocks means it walked.
        assertTrue("walked, not teleported: " + furthestStep, furthestStep < 0.5);
        assertTrue("came within 3 blocks: " + nearest, nearest <= 3.1);
    }
}
