/*
 * Each test spawns a dragon in the shared world from ModTest and runs start.tick() until a
 * condition holds or a tick cap runs out, then asserts on the outcome. The tests cover wild
 * hunting and grabbing, flight, eating dropped meat, helping the owner, and sleeping. Tests share
 * static state: the world's day time, IceAndFireLegacy.flightEnabled and the player's held item.
 * The @After method restores that state so each test starts the same way.
 */
package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import org.junit.After;
import org.junit.Test;

/** J12: dragon AI: wild dragons hunt and grab players, wander by air, eat dropped meat; owned ones fight for and sleep. */
public class DragonAiTest extends ModTest {
    /**
     * Puts back the day time and flight switch that some tests change. Without this, a test that
     * turned flight off or set night would carry into the next test.
     */
    @After public void clear() {
        world.dayTime = 0;
        IceAndFireLegacy.flightEnabled = true;
        clearWorld();
    }

    /**
     * Spawns an untamed fire dragon at x, z with the given age in days. It then empties the
     * player's hand so nothing held stays from the spawn.
     */
    static EntityLegacyDragon wild(int x, int z, int days) {
        EntityLegacyDragon dragon = dragon("fire", x, z);
        dragon.setAgeDays(days);
        hold(null);
        return dragon;
    }

    @Test public void wildDragonHuntsAPlayerAndItsGrabStuns() {
        IceAndFireLegacy.flightEnabled = false; // a dragon that took off would breathe at him from the air
        EntityLegacyDragon dragon = wild(20, 0, 60);
        EntityPlayerMP bob = new EntityPlayerMP(world, "Bob");
        bob.func_70012_b(20.5, 64, 4.5, 180, 0);
        world.func_72838_d(bob);
        // The loop stops as soon as the grab stuns Bob, or after 300 ticks. A timeout shows up as
        // a failed assertion below, not as a hang.
        for (int i = 0; i < 300 && !DragonGrabStun.stunned(bob); i++) start.tick();
        assertSame(bob, dragon.func_70638_az());
        assertEquals("grab", 3, dragon.animationState.action);
        float health = dragon.func_110143_aJ();
        // The dragon's health is read just before this hit and compared with zero tolerance, so
        // any damage at all fails the test.
        bob.attack(dragon);
        assertEquals("a stunned player cannot strike", health, dragon.func_110143_aJ(), 0);
        // 70 ticks let the stun run out. The checks after it need Bob hurt, free again and
        // protected from an immediate second grab.
        start.tick(70);
        assertTrue("the grab hurts", bob.func_110143_aJ() < 20);
        assertFalse(DragonGrabStun.stunned(bob));
        assertFalse("released with grab protection", DragonGrabStun.mayGrab(bob));
    }

    @Test public void wildDragonTakesOffAndLandsAgain() {
        EntityLegacyDragon dragon = wild(-20, 20, 50);
        // One counter caps both phases: up to 200 ticks to take off, and 800 in total including
        // the landing.
        int ticks = 0;
        while (!dragon.isFlying() && ticks++ < 200) start.tick();
        assertTrue(dragon.isFlying());
        while (dragon.isFlying() && ticks++ < 800) start.tick();
        assertFalse(dragon.isFlying());
        assertTrue(dragon.field_70122_E);
    }

    @Test public void flightAimsAtTheWaypointNotDiagonally() {
        // Chunks -9..-3 by -2..0 cover blocks x -144 to -33 and z -32 to 15. This holds the
        // dragon's start at -130, -25 and its path east.
        for (int cx = -9; cx <= -3; cx++) for (int cz = -2; cz <= 0; cz++) world.loadChunk(cx, cz);
        EntityLegacyDragon dragon = tame(wild(-130, -25, 50));
        // Command 2 is the follow command, as the recall test's "then follows" check shows, so the
        // dragon heads for its owner's waypoints.
        dragon.setCommand(2);
        assertTrue(tickUntil(dragon::isFlying, 300));
        double x = dragon.field_70165_t, z = dragon.field_70161_v;
        // The owner's waypoints lie about 100 east and 8 to 32 south: a diagonal would gain as much z as x.
        assertTrue(tickUntil(() -> dragon.field_70165_t - x > 8, 100));
        // The z drift must stay under half of the x gain. For example, after 10 blocks east, z may
        // have moved at most 5.
        assertTrue(Math.abs(dragon.field_70161_v - z) < (dragon.field_70165_t - x) / 2);
    }

    @Test public void droppedMeatIsEaten() {
        EntityLegacyDragon dragon = wild(30, 30, 10);
        dragon.setHunger(50);
        EntityItem meat = new EntityItem(world, 37, 64, 30.5, new ItemStack(Items.field_151082_bd, 2));
        world.func_72838_d(meat);
        // The loop ends as soon as hunger changes from 50, the first bite of meat.
        for (int i = 0; i < 300 && dragon.getHunger() == 50; i++) start.tick();
        // One beef eaten raises hunger by 30, from 50 to 80, and leaves one of the two items in
        // the stack.
        assertEquals("beef gives 30", 80, dragon.getHunger());
        assertEquals(1, meat.func_92059_d().field_77994_a);
    }

    @Test public void ownedDragonBitesWhatItsOwnerHits() {
        EntityLegacyDragon dragon = ownedDragon("fire", 3, 0, 10);
        EntitySheep sheep = new EntitySheep(world);
        sheep.func_70012_b(1.5, 64, 2, 0, 0);
        world.func_72838_d(sheep);
        player.attack(sheep);
        // The player's hit leaves the sheep at 19. The loop waits until that changes, which is the
        // dragon's first bite.
        for (int i = 0; i < 100 && sheep.func_110143_aJ() == 19; i++) start.tick();
        assertSame(sheep, dragon.func_70638_az());
        // 19 minus the dragon's attack strength, with a 0.01 tolerance for float arithmetic.
        assertEquals("a stage 1 bite", 19 - dragon.getAttackStrength(), sheep.func_110143_aJ(), 0.01);
    }

    @Test public void sittingDragonSleepsAtNightFollowerStaysAwake() {
        // Both spawn before either moves, so neither can walk into the other's spot.
        EntityLegacyDragon sitter = dragon("fire", -3, -3), follower = dragon("fire", 3, -3);
        // Both dragons are tamed and aged 50 days, so they differ only in the command given below.
        for (EntityLegacyDragon dragon : new EntityLegacyDragon[] {sitter, follower}) tame(dragon).setAgeDays(50);
        start.tick(40);
        // A stick used on a tamed dragon makes it sit, as the commands test shows. The hand is
        // emptied again right after.
        hold(new ItemStack(Items.field_151055_y));
        assertTrue(player.interactWith(sitter));
        hold(null);
        // 13000 counts as night here. The test later uses 23000 to count as dawn.
        world.dayTime = 13000;
        for (int i = 0; i < 100 && !sitter.isDragonSleeping(); i++) {
            start.tick();
            // The follower is checked on every tick, so it must stay awake for the whole time the
            // sitter takes to fall asleep.
            assertFalse(follower.isDragonSleeping());
        }
        assertTrue(sitter.isDragonSleeping());
        world.dayTime = 23000;
        start.tick();
        assertFalse("wakes at dawn", sitter.isDragonSleeping());
    }
}
