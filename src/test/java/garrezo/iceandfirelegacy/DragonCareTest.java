/*
 * These tests cover how a dragon is cared for by hand: taming and feeding by element, dragon meal
 * and sickly meal, and the growth and hunger counters. In the counter tests, a dragon saved to NBT
 * is reloaded with its counters set one tick before they roll over. Because the player is put in
 * survival mode first, the stack-size checks show exactly what each interaction used up.
 */
package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import org.junit.BeforeClass;
import org.junit.Test;

/** J4: taming, feeding, dragon meal, sickly meal, growth and hunger over ticks. */
public class DragonCareTest extends ModTest {
    @BeforeClass public static void survival() {
        // In survival mode, each accepted feed uses up one held item, and the stack counts below
        // depend on this.
        player.field_71075_bZ.field_75098_d = false;
    }

    static void hold(Item item, int count) { hold(new ItemStack(item, count)); }

    /**
     * Returns the player's held stack. It is null once a stack of one has been used up.
     */
    static ItemStack held() { return player.func_70694_bm(); }

    @Test public void tameFeedMealAndSicklyMeal() {
        EntityLegacyDragon dragon = dragon("fire", 30, -30);
        hold(Items.field_151082_bd, 3);
        assertTrue(player.interactWith(dragon));
        // The first beef given to a wild dragon tames it, making the player its owner and using
        // one of the three items.
        assertTrue(dragon.func_70909_n() && dragon.isOwner(player));
        assertEquals(2, held().field_77994_a);
        dragon.setHunger(50);
        player.interactWith(dragon);
        // Beef from the hand raises hunger by 20, from 50 to 70.
        assertEquals(70, dragon.getHunger());
        hold(IceAndFireLegacy.dragonMeal, 2);
        player.interactWith(dragon);
        assertEquals(51, dragon.getAgeDays());
        // The meal makes the dragon 51 days old. Max health is 30 plus 1.04 per day: 30 + 53.04 =
        // 83.04.
        assertEquals(30 + 51 * 1.04, dragon.func_110138_aP(), 0.01);
        hold(IceAndFireLegacy.sicklyMeal, 1);
        player.interactWith(dragon);
        assertTrue(dragon.isGrowthStopped());
        // The sickly meal also fills hunger to 100.
        assertEquals(100, dragon.getHunger());
        assertEquals("Dragon growth permanently stopped. Dragon meals will no longer age this dragon.", player.chat.get(player.chat.size() - 1));
        hold(IceAndFireLegacy.dragonMeal, 1);
        player.interactWith(dragon);
        assertEquals(51, dragon.getAgeDays());
        // With growth stopped, the meal is refused: the age stays at 51 and the one item stays in
        // the hand.
        assertEquals("a meal that cannot apply is kept", 1, held().field_77994_a);
    }

    @Test public void tideTakesFishAndUndeadWitherboneNotBeef() {
        EntityLegacyDragon tide = dragon("tide", 30, 30), undead = dragon("undead", 40, 30);
        hold(Items.field_151082_bd, 1);
        // Beef is refused by both of these elements, and a refused feed returns false without
        // taming.
        assertFalse(player.interactWith(tide));
        assertFalse(player.interactWith(undead));
        assertFalse(tide.func_70909_n() || undead.func_70909_n());
        hold(Items.field_151115_aP, 1);
        player.interactWith(tide);
        hold(IceAndFireLegacy.witherbone, 1);
        player.interactWith(undead);
        assertTrue(tide.isOwner(player) && undead.isOwner(player));
        // Each feed took the last of a one-item stack, so the hand ends up empty.
        assertNull(held());
    }

    /** A tamed dragon saved with its counters one tick short, loaded back into the world. */
    static EntityLegacyDragon reloaded(int x, boolean stopped, int hunger) {
        EntityLegacyDragon dragon = tame(dragon("ice", x, 24));
        NBTTagCompound tag = new NBTTagCompound();
        dragon.func_70109_d(tag);
        dragon.func_70106_y();
        tag.func_74768_a("LegacyAgeDays", 10);
        tag.func_74768_a("LegacyGrowthTicks", 23999);
        tag.func_74768_a("LegacyHungerTicks", 1199);
        tag.func_74768_a("LegacyHunger", hunger);
        tag.func_74757_a("LegacyGrowthStopped", stopped);
        // The type must match the "ice" dragon that was saved.
        EntityLegacyDragon loaded = new EntityIceDragon(world);
        loaded.func_70020_e(tag);
        world.func_72838_d(loaded);
        return loaded;
    }

    @Test public void growthAndHungerOverTicks() {
        IceAndFireLegacy.naturalGrowth = IceAndFireLegacy.hungerEnabled = false;
        EntityLegacyDragon off = reloaded(-20, false, 60);
        // With both switches off, 1300 ticks pass both rollover points and nothing may change.
        start.tick(1300);
        assertEquals(10, off.getAgeDays());
        assertEquals(60, off.getHunger());
        IceAndFireLegacy.naturalGrowth = IceAndFireLegacy.hungerEnabled = true;
        EntityLegacyDragon fed = reloaded(-30, false, 60), stopped = reloaded(-40, true, 60), starving = reloaded(-50, false, 0);
        // The next tick ages fed from 10 to 11 and drops hunger from 60 to 59. Stopped growth and
        // zero hunger both hold the age at 10.
        start.tick();
        assertEquals(11, fed.getAgeDays());
        assertEquals(59, fed.getHunger());
        assertEquals(10, stopped.getAgeDays());
        assertEquals(10, starving.getAgeDays());
        // A further 1200 ticks is one full hunger interval, so hunger drops once more, to 58.
        start.tick(1200);
        assertEquals(58, fed.getHunger());
    }
}
