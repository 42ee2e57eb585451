/*
 * These tests cover breeding. Element stew, given by hand to two tamed adult dragons of opposite
 * sex, puts both in love, and the pair then lays a dragon egg block owned by the player. The stew
 * only works from 75 days, and a same-sex pair stays in love without laying. The @BeforeClass
 * method puts the player in survival mode, so held items are actually used up and the empty bowl
 * is handed back.
 */
package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

import garrezo.iceandfirelegacy.block.TileDragonEgg;
import garrezo.iceandfirelegacy.dragon.DragonContent;

/** J11: element stew, love, DragonMateAI and the egg it lays. */
public class DragonBreedingTest extends ModTest {
    @BeforeClass public static void survival() {
        // In creative mode, held items are not used up, so the checks on the returned bowl and the
        // kept stew depend on this.
        player.field_71075_bZ.field_75098_d = false;
    }

    /**
     * Returns a tamed dragon aged 75 days, the youngest age that accepts stew.
     */
    static EntityLegacyDragon adult(String kind, int x, int z, boolean male) {
        EntityLegacyDragon dragon = tame(dragon(kind, x, z));
        dragon.setAgeDays(75);
        dragon.setMale(male);
        return dragon;
    }

    static void stew(EntityLegacyDragon dragon, Item stew) {
        hold(new ItemStack(stew));
        // The interaction must succeed; the tests use that to tell an accepted stew from a refused
        // one.
        assertTrue(player.interactWith(dragon));
    }

    static TileDragonEgg eggNear(EntityLegacyDragon dragon) {
        // Searches a 33 by 33 by 5 box around the dragon's block position and returns the first
        // dragon egg tile found, or null if there is none.
        for (int x = -16; x <= 16; x++) for (int z = -16; z <= 16; z++) for (int y = -2; y <= 2; y++)
            if (world.func_147438_o((int) dragon.field_70165_t + x, (int) dragon.field_70163_u + y, (int) dragon.field_70161_v + z) instanceof TileDragonEgg egg) return egg;
        return null;
    }

    @Test public void stewedPairLaysAnOwnedEgg() {
        EntityLegacyDragon male = adult("ice", 4, 0, true), female = adult("ice", 4, 8, false);
        stew(male, DragonContent.iceMixture);
        assertTrue(male.func_70880_s());
        assertTrue("the bowl comes back", player.field_71071_by.func_146028_b(Items.field_151054_z));
        stew(female, DragonContent.iceMixture);
        // Waits up to 200 ticks for the male's love to end, which marks the mating. One more tick
        // follows before the egg search.
        for (int i = 0; i < 200 && male.func_70880_s(); i++) start.tick();
        start.tick();
        TileDragonEgg egg = eggNear(female);
        assertNotNull(egg);
        // Only colours 4 to 7 are accepted for an egg from an ice pair.
        assertTrue(egg.color >= 4 && egg.color < 8);
        assertEquals(player.func_110124_au().toString(), egg.owner);
        // The male's cooldown after mating must be about 6000 ticks, give or take 2.
        assertEquals(6000, male.breedingCooldown(), 2);
        assertFalse(female.func_70880_s());
    }

    @Test public void noLoveTooYoungAndNoEggFromASameSexPair() {
        EntityLegacyDragon young = adult("fire", -30, 0, true);
        // One day under the 75-day minimum, so the stew below is refused and stays in the hand.
        young.setAgeDays(74);
        stew(young, DragonContent.fireMixture);
        assertFalse(young.func_70880_s());
        assertNotNull("stew kept", player.func_70694_bm());
        EntityLegacyDragon a = adult("fire", -30, 20, false), b = adult("fire", -24, 20, false);
        stew(a, DragonContent.fireMixture);
        stew(b, DragonContent.fireMixture);
        // 120 ticks is long enough for a mixed pair to mate. Both dragons are still in love
        // afterwards, showing the same-sex pair never mated.
        start.tick(120);
        assertTrue(a.func_70880_s() && b.func_70880_s());
        assertNull(eggNear(a));
    }
}
