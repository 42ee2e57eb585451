/*
 * These tests cover riding. The owner mounts a stage 3 or older dragon by clicking it, and steers
 * it through the shared control helper. A forward value of 1 walks the dragon along the rider's
 * look, and the other values used here, as the checks bear out, are 1 climb, 2 descend, 8 bite, 4
 * breathe, 16 charge and 32 roar. Input stops once messages stop. Young dragons refuse the rider,
 * and disabled flight or zero hunger keeps the dragon on the ground. The @After method dismounts
 * the player, turns flight back on and puts him back at the origin.
 */
package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import net.minecraft.entity.passive.EntitySheep;

import org.junit.After;
import org.junit.Test;

/** J7: an owner rides a stage 3+ dragon and steers it through DragonControlMessage. */
public class DragonRidingTest extends ModTest {
    @After public void clear() {
        // Dismounts the player before the world is cleared, so he is not left riding a removed
        // dragon.
        player.func_70078_a(null);
        IceAndFireLegacy.flightEnabled = true;
        clearWorld();
        player.func_70012_b(0.5, 64, 0.5, 0, 0);
    }

    /**
     * Places a sheep level with the dragon, `ahead` blocks along +z, the direction the dragon
     * walks in this test.
     */
    static EntitySheep sheep(EntityLegacyDragon dragon, double ahead) {
        EntitySheep sheep = new EntitySheep(world);
        sheep.func_70012_b(dragon.field_70165_t, dragon.field_70163_u, dragon.field_70161_v + ahead, 0, 0);
        world.func_72838_d(sheep);
        return sheep;
    }

    @Test public void ownerRidesMovesFliesAndFights() {
        EntityLegacyDragon dragon = ownedDragon("fire", 4, 0, 50);
        dragon.setCommand(1);
        assertTrue(player.interactWith(dragon));
        assertSame(dragon, player.field_70154_o);
        // Command 1 is Sit, and mounting switches it to 2, Follow.
        assertEquals("a rider ends the sit", 2, dragon.getCommand());
        start.tick(30); // the dragon turns to the rider's yaw

        double z = dragon.field_70161_v;
        control(1, 0, 20);
        // 20 ticks of forward input must carry it more than 2 blocks along z.
        assertTrue("walks along the rider's look", dragon.field_70161_v - z > 2);
        start.tick(25);
        z = dragon.field_70161_v;
        start.tick(10);
        // After 25 quiet ticks, a further 10 ticks must not move it by more than 0.01.
        assertEquals("input expires without messages", z, dragon.field_70161_v, 0.01);

        double y = dragon.field_70163_u;
        control(0, 1, 20);
        assertTrue(dragon.isFlying());
        assertTrue("climbs", dragon.field_70163_u - y > 3);
        y = dragon.field_70163_u;
        // 60 ticks of descend input bring it down from the climb and land it.
        control(0, 2, 60);
        assertFalse("descends and lands", dragon.isFlying());
        assertTrue(dragon.field_70163_u < y);

        EntitySheep bitten = sheep(dragon, 3);
        control(0, 8, 1);
        start.tick(40);
        assertTrue("bite", bitten.func_110143_aJ() < 20);
        bitten.func_70106_y();
        // 40 ticks are left after the bite so it is over before the next action.
        start.tick(40);

        EntitySheep burnt = sheep(dragon, 10);
        // Pitches the rider's view 12 degrees down so the breath reaches the sheep 10 blocks
        // ahead.
        player.field_70125_A = 12;
        control(0, 4, 15);
        assertTrue(dragon.isBreathing());
        // Exactly one pulse of breath, so health is 20 minus breathDamage.
        assertEquals("one breath pulse", 20 - IceAndFireLegacy.breathDamage, burnt.func_110143_aJ(), 0.01);
        burnt.func_70106_y();
        start.tick(30);

        EntitySheep charged = sheep(dragon, 7);
        control(0, 16, 1);
        assertEquals("charge", 4, dragon.animationState.action);
        start.tick(30);
        // The charge costs twice breathDamage: with a breathDamage of 3, for example, 20 - 6 = 14.
        assertEquals("a charge hits double", 20 - 2 * IceAndFireLegacy.breathDamage, charged.func_110143_aJ(), 0.01);
        start.tick(20);

        control(0, 32, 1);
        // Value 32 gives roar action 8 on the ground.
        assertEquals("roar on the ground", 8, dragon.animationState.action);
    }

    @Test public void youngOrGroundedByRulesDragonsDoNotCarryOrFly() {
        // At 49 days, one day short of the 50 that the first test shows is enough to ride, the
        // dragon refuses and posts the stage 3 message.
        EntityLegacyDragon young = ownedDragon("fire", -6, 0, 49);
        assertTrue(player.interactWith(young));
        assertNull(player.field_70154_o);
        assertTrue(player.chat.get(player.chat.size() - 1).startsWith("Riding requires a stage 3 dragon"));
        clearWorld(); // the young dragon may have walked where the next one spawns

        EntityLegacyDragon dragon = ownedDragon("fire", -6, 8, 60);
        assertTrue(player.interactWith(dragon));
        IceAndFireLegacy.flightEnabled = false;
        control(0, 1, 10);
        assertFalse(dragon.isFlying());
        IceAndFireLegacy.flightEnabled = true;
        // With flight enabled again, hunger at 0 still keeps the dragon down. Refilling it to 100
        // lets the same input lift it.
        dragon.setHunger(0);
        control(0, 1, 10);
        assertFalse("a starving dragon stays down", dragon.isFlying());
        dragon.setHunger(100);
        control(0, 1, 10);
        assertTrue(dragon.isFlying());
    }
}
