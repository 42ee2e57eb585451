/*
 * These tests cover a young owned dragon perched on its owner's head. A plain click mounts it, and
 * it then rides at the top of the owner's bounding box as he moves. A sneaking click puts it down
 * sitting, and a second plain click takes it off without sitting.
 */
package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import org.junit.Test;

/** J10: an owned stage-1 dragon perches on its owner's head; a sneak-click sets it down. */
public class DragonPerchTest extends ModTest {
    @Test public void hatchlingRidesOnTheHeadUntilSetDown() {
        // A 10-day dragon is at stage 1, the stage that perches.
        EntityLegacyDragon dragon = ownedDragon("ice", 2, 3, 10);
        assertTrue(player.interactWith(dragon));
        assertSame(player, dragon.field_70154_o);
        for (int i = 0; i < 20; i++) {
            // Moves the player 0.25 blocks east each tick, 5 blocks in all, to show the dragon is
            // carried.
            player.func_70107_b(player.field_70165_t + 0.25, player.field_70163_u, player.field_70161_v);
            start.tick();
        }
        assertTrue(dragon.isHeadPerched());
        assertEquals("carried along", player.field_70165_t, dragon.field_70165_t, 1e-6);
        // The dragon sits 0.025 below the top of the player's bounding box.
        assertEquals("on the head", player.field_70121_D.field_72337_e - 0.025, dragon.field_70163_u, 1e-6);

        player.setSneaking(true);
        assertTrue(player.interactWith(dragon));
        player.setSneaking(false);
        assertNull(dragon.field_70154_o);
        assertNull(player.field_70153_n);
        assertTrue("sits where it was set down", dragon.func_70906_o());
        start.tick(20);
        // After 20 ticks it has fallen and landed where it was put down.
        assertTrue(dragon.field_70122_E);
    }

    @Test public void plainClickTakesItOffWithoutSitting() {
        // A newly hatched dragon, 0 days old, perches too.
        EntityLegacyDragon dragon = ownedDragon("ice", -12, 3, 0);
        assertTrue(player.interactWith(dragon));
        start.tick();
        assertTrue(player.interactWith(dragon));
        assertNull(dragon.field_70154_o);
        assertFalse(dragon.func_70906_o());
    }
}
