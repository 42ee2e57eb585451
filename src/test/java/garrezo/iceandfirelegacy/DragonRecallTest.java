/*
 * These tests cover recall. A DragonCallMessage sent to the server picks the nearest tamed dragon
 * within 128 blocks. It flies to its owner, roars, sits and then goes back to Follow, and a chat
 * key reports success. A second call inside the cooldown gives no reply, and a call with no dragon
 * in range reports none. Each test builds its dragons sitting and then moves them into place.
 */
package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import garrezo.iceandfirelegacy.network.DragonCallMessage;
import org.junit.After;
import org.junit.Test;

/** J9: DragonCallMessage brings the nearest owned dragon within 128 blocks beside its owner. */
public class DragonRecallTest extends ModTest {
    @After public void clear() {
        clearWorld();
        // After the world is cleared, 30 ticks run before the next test starts.
        start.tick(30);
    }

    /** A fire dragon spawned with its item beside the player, tamed with beef, told to sit and moved to x, z. */
    static EntityLegacyDragon sittingDragon(double x, double z) {
        // Spawned at 5, 5 so the player is close enough to tame it and make it sit with the stick.
        // Only then is it moved out to x, z.
        EntityLegacyDragon dragon = tame(dragon("fire", 5, 5));
        hold(new ItemStack(Items.field_151055_y));
        assertTrue(player.interactWith(dragon));
        hold(null);
        dragon.func_70012_b(x, 64, z, 0, 0);
        return dragon;
    }

    static List<String> call() {
        int before = player.chat.size();
        IceAndFireLegacy.NETWORK.sendToServer(new DragonCallMessage());
        start.tick();
        // Returns only the chat lines added by this call and its tick, as a view over the player's
        // chat list.
        return player.chat.subList(before, player.chat.size());
    }

    @Test public void calledDragonFliesOverRoarsAndSits() {
        EntityLegacyDragon dragon = sittingDragon(40.5, 20.5);
        start.tick(40);
        assertEquals(List.of("recall.iceandfirelegacy.success"), call());
        // Polls until the dragon begins its sit after the flight, or until 400 ticks pass.
        for (int i = 0; i < 400 && dragon.recallSitTicks() == 0; i++) start.tick();
        // Squared distance under 36 means within 6 blocks.
        assertTrue("beside its owner", dragon.func_70068_e(player) < 6 * 6);
        assertEquals("roars", 7, dragon.animationState.action);
        assertTrue(dragon.func_70906_o());
        start.tick(200);
        // The sit after a recall is temporary; within 200 ticks the command goes back to 2,
        // Follow.
        assertEquals("then follows", 2, dragon.getCommand());
    }

    @Test public void onlyTheNearestOwnedDragonInRangeAnswersOncePerCooldown() {
        EntityLegacyDragon near = sittingDragon(30.5, 0.5);
        EntityLegacyDragon far = sittingDragon(-60.5, 0.5);
        EntityLegacyDragon tooFar = sittingDragon(140.5, 0.5);
        // Distances from the player are: near 30, far 60.5, tooFar 140 (beyond 128) and stranger
        // 10. The stranger is closest but gets a different owner below.
        EntityLegacyDragon stranger = sittingDragon(10.5, 0.5);
        stranger.func_152115_b("someone else");
        start.tick(40);
        assertEquals(List.of("recall.iceandfirelegacy.success"), call());
        assertTrue(near.callFlight.active());
        assertFalse(far.callFlight.active() || stranger.callFlight.active());
        // Within the cooldown, the call gives no chat line at all, not a failure message.
        assertEquals("within the cooldown", List.of(), call());
        start.tick(20);

        near.func_70106_y();
        far.func_70106_y();
        start.tick();
        // With near and far removed, only the dragon past 128 blocks and the one owned by someone
        // else are left, so no dragon answers.
        assertEquals(List.of("recall.iceandfirelegacy.none"), call());
        assertFalse(tooFar.callFlight.active());
    }
}
