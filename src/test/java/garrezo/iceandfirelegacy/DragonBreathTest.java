/*
 * These tests check that a wild dragon hunting a player breathes on him from the air. One pulse
 * costs exactly IceAndFireLegacy.breathDamage, and the side effect depends on the element: fire
 * sets him burning, ice slows him. With breathEnabled off, the dragon still hunts but never
 * breathes. The @After method turns breath back on and clears the world.
 */
package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.potion.Potion;

import org.junit.After;
import org.junit.Test;

/** J8: a wild dragon's breath hurts the player it hunts, by element; breathEnabled off stops it. */
public class DragonBreathTest extends ModTest {
    @After public void clear() {
        IceAndFireLegacy.breathEnabled = true;
        clearWorld();
    }

    /** A wild dragon spawned with its item at 20, 0 and a survival player 12 blocks away. */
    static EntityPlayerMP hunted(String kind) {
        // The dragon is added before Bob. firstHit and noBreathWhenDisabled rely on that order to
        // find it.
        dragon(kind, 20, 0);
        EntityPlayerMP bob = new EntityPlayerMP(world, "Bob");
        bob.func_70012_b(20.5, 64, 12.5, 180, 0);
        world.func_72838_d(bob);
        return bob;
    }

    static void firstHit(EntityPlayerMP bob) {
        // Takes the entity just before the last one added, which relies on Bob being the last
        // entity spawned by hunted.
        EntityLegacyDragon dragon = (EntityLegacyDragon) world.field_72996_f.get(world.field_72996_f.size() - 2);
        // Waits up to 400 ticks for Bob's health to drop from his full 20.
        for (int i = 0; i < 400 && bob.func_110143_aJ() == 20; i++) start.tick();
        // Exactly one pulse must land; a second pulse before the check would fail this.
        assertEquals("one breath pulse", 20 - IceAndFireLegacy.breathDamage, bob.func_110143_aJ(), 0.01);
        assertTrue(dragon.isBreathing());
        assertTrue("from the air", dragon.isFlying());
    }

    @Test public void wildDragonsBreatheOnTheirPrey() {
        EntityPlayerMP bob = hunted("fire");
        firstHit(bob);
        assertTrue("fire burns", bob.func_70027_ad());
        // clear() is called mid-test to empty the world and turn breath back on before the ice
        // run.
        clear();

        bob = hunted("ice");
        firstHit(bob);
        assertTrue("ice slows", bob.func_70644_a(Potion.field_76421_d));
        assertFalse(bob.func_70027_ad());
    }

    @Test public void noBreathWhenDisabled() {
        IceAndFireLegacy.breathEnabled = false;
        EntityPlayerMP bob = hunted("fire");
        EntityLegacyDragon dragon = (EntityLegacyDragon) world.field_72996_f.get(world.field_72996_f.size() - 2);
        // Breathing is checked on every one of 300 ticks, not only at the end.
        for (int i = 0; i < 300; i++) {
            start.tick();
            assertFalse(dragon.isBreathing());
        }
        assertSame("it still hunts", bob, dragon.func_70638_az());
        assertFalse(bob.func_70027_ad());
    }
}
