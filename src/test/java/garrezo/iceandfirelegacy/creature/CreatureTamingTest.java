/*
 * Tests each creature's taming route and the owner's commands on the shared server world from
 * ModTest. spawn sets the shared player's abilities and spawns the creature from its item; each
 * test then offers food, throws items, rides or stares. After every test, reset dismounts the
 * player, clears the world and puts the player back. The pixie, hippogryph, hippocampus,
 * amphithere and cockatrice each have their own route, and a death worm hatched from its egg
 * answers sitting, saddling and feeding.
 */
package garrezo.iceandfirelegacy.creature;

import static org.junit.Assert.*;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import garrezo.iceandfirelegacy.ModTest;
import garrezo.iceandfirelegacy.survival.SurvivalContent;
import org.junit.After;
import org.junit.Test;

/** J18: each way of taming, and the owner's commands. */
public class CreatureTamingTest extends ModTest {
    /**
     * Runs after each test so a ride, spawned creatures or the player's place do not carry into
     * the next.
     */
    @After public void reset() {
        player.func_70078_a(null);
        clearWorld();
        player.func_70606_j(20);
        player.func_70012_b(0.5, 64, 0.5, 0, 0);
    }

    /** Spawned from its egg by a survival player who cannot be hurt (so wild creatures leave them be). */
    static EntityIafCreature spawn(String name, int x, int z) {
        player.field_71075_bZ.field_75098_d = false;
        player.field_71075_bZ.field_75102_a = true;
        // The item name is spawn_ plus the lower-cased name, so "DeathWorm" becomes
        // spawn_deathworm, used at height 64.
        return spawnWith("spawn_" + name.toLowerCase(), x, 64, z);
    }

    @Test public void pixieTakesCakeAndTradesDustForSugar() {
        EntityIafCreature pixie = spawn("Pixie", 2, 4);
        // The sugar stack of 2 is kept so its count can be read later: one trade uses one.
        ItemStack sugar = hold(new ItemStack(Items.field_151102_aT, 2));
        assertTrue(player.interactWith(pixie));
        assertEquals("Offer a wild pixie cake to tame it first.", player.chat.get(player.chat.size() - 1));
        hold(new ItemStack(Items.field_151105_aU));
        assertTrue(player.interactWith(pixie));
        assertTrue(pixie.owned(player));
        assertNull("cake eaten", player.func_70694_bm());

        hold(sugar);
        player.interactWith(pixie);
        assertTrue(player.field_71071_by.func_146028_b(SurvivalContent.get("pixie_dust")));
        player.interactWith(pixie);
        assertEquals("Your pixie is gathering more dust. Try again in 60 seconds.", player.chat.get(player.chat.size() - 1));
        // The refused second trade leaves the remaining sugar untouched.
        assertEquals(1, sugar.field_77994_a);
    }

    @Test public void hippogryphEatsThrownRabbitFeetUntilTamedByTheEighth() {
        EntityIafCreature hippogryph = spawn("Hippogryph", 4, 4);
        // Up to eight throws, stopping once tamed; before each throw the creature must be on the
        // ground and not airborne within 600 ticks.
        for (int thrown = 0; thrown < 8 && !hippogryph.func_70909_n(); thrown++) {
            assertTrue(tickUntil(() -> hippogryph.field_70122_E && !hippogryph.airborne(), 600));
            // The player stands on the creature to drop a foot there, then steps away to (30.5,
            // 64, 30.5) while the foot is eaten.
            player.func_70012_b(hippogryph.field_70165_t, hippogryph.field_70163_u, hippogryph.field_70161_v, 0, 0);
            EntityItem foot = player.func_71019_a(new ItemStack(CreatureCatalog.rabbitFoot), false);
            player.func_70012_b(30.5, 64, 30.5, 0, 0);
            assertTrue("foot eaten", tickUntil(() -> foot.field_70128_L, 400));
        }
        assertTrue(hippogryph.owned(player));
    }

    @Test public void hippocampusTakesSpongesByChance() {
        EntityIafCreature hippocampus = spawn("Hippocampus", 4, 4);
        ItemStack sponges = hold(new ItemStack(Item.func_150898_a(Blocks.field_150360_v), 40));
        // Each accepted sponge takes exactly one from the 40, and taming must happen within 39
        // tries.
        for (int given = 1; given < 40 && !hippocampus.func_70909_n(); given++) {
            assertTrue(player.interactWith(hippocampus));
            assertEquals(40 - given, sponges.field_77994_a);
        }
        assertTrue(hippocampus.owned(player));
    }

    @Test public void amphithereIsTamedByFourHundredTicksOfRiding() {
        EntityIafCreature amphithere = spawn("Amphithere", 4, 4);
        // The player can be hurt again so the buck's damage shows.
        player.field_71075_bZ.field_75102_a = false;
        hold(null);
        assertTrue(player.interactWith(amphithere));
        // 300 ticks then a dismount; a second 300-tick ride is not enough, so the count restarted,
        // and 120 more ticks (420 in all) pass the 400 the test name gives.
        start.tick(300);
        player.func_70078_a(null);
        start.tick();
        assertTrue("bucked rider is hurt", player.func_110143_aJ() < 20);
        assertTrue(player.interactWith(amphithere));
        start.tick(300);
        assertFalse("getting off starts over", amphithere.func_70909_n());
        start.tick(120);
        assertTrue(amphithere.owned(player));
    }

    @Test public void cockatriceIsTamedByAThousandTicksOfStaringBack() {
        EntityIafCreature cockatrice = spawn("Cockatrice", 0, 6);
        player.field_71075_bZ.field_75102_a = false;
        // Stare 500, look away 100, stare 600: at twice the undo rate that is 500 - 200 + 600 =
        // 900, short of 1000; 300 more gives 1200.
        stare(cockatrice, 500, 0);
        stare(cockatrice, 100, 180);
        stare(cockatrice, 600, 0);
        assertFalse("looking away undoes twice as fast", cockatrice.func_70909_n());
        stare(cockatrice, 300, 0);
        assertTrue(cockatrice.owned(player));
    }

    /**
     * Each tick points the player from eye level, its y plus func_70047_e(), at 70% of the
     * creature's func_70131_O; atan2(dz, dx) in degrees minus 90 gives yaw, plus turn, and pitch
     * is the negated elevation angle.
     */
    static void stare(EntityIafCreature creature, int ticks, float turn) {
        for (int i = 0; i < ticks; i++) {
            double dx = creature.field_70165_t - player.field_70165_t, dz = creature.field_70161_v - player.field_70161_v;
            double dy = creature.field_70163_u + creature.field_70131_O * 0.7 - player.field_70163_u - player.func_70047_e();
            player.field_70177_z = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90 + turn;
            player.field_70125_A = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
            player.func_70606_j(20);
            start.tick();
        }
    }

    @Test public void ownerSitsSaddlesAndFeedsItsCreature() {
        EntityIafCreature wild = spawn("DeathWorm", 4, 4);
        hold(new ItemStack(Items.field_151055_y));
        player.interactWith(wild);
        assertFalse("a stranger's stick", wild.func_70906_o());

        hold(new ItemStack(CreatureCatalog.deathWormEgg));
        // The egg item used on a block hatches a worm owned by the player, taken as the last
        // entity in the world list.
        assertTrue(player.rightClickBlock(-4, 63, 4, 1));
        EntityIafCreature worm = (EntityIafCreature) world.field_72996_f.get(world.field_72996_f.size() - 1);
        assertTrue(worm.owned(player));
        hold(new ItemStack(Items.field_151055_y));
        // The stick toggles sitting on, then off.
        player.interactWith(worm);
        assertTrue(worm.func_70906_o());
        player.interactWith(worm);
        assertFalse(worm.func_70906_o());

        ItemStack saddles = hold(new ItemStack(Items.field_151141_av, 2));
        // Two uses with two saddles saddle the worm once, so the second saddle stays in hand.
        player.interactWith(worm);
        player.interactWith(worm);
        assertTrue(worm.saddled());
        assertEquals("one saddle is enough", 1, saddles.field_77994_a);

        ItemStack beef = hold(new ItemStack(Items.field_151082_bd, 2));
        // At full health the beef is refused; after setting 30, one beef brings it to 35.
        player.interactWith(worm);
        assertEquals("not eaten at full health", 2, beef.field_77994_a);
        worm.func_70606_j(30);
        player.interactWith(worm);
        assertEquals(35, worm.func_110143_aJ(), 0.01);
    }
}
