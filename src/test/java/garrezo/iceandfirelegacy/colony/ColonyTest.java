/*
 * Tests Myrmex colonies on the shared server world from ModTest: hive membership, per-hive
 * reputation, foraging into the food store, brood breeding and saving of colony data. A class-wide
 * setup turns chunk generation off and loads a block of plain chunks, and each test builds its
 * nest at its own coordinates so colonies stay apart. The helpers generate a nest on the ground,
 * find the first entity of a type near a point, add a named player beside an entity, put a mod
 * item in hand and fetch a member's hive compound from ColonyState. MyrmexStaffTest reuses the
 * same helpers.
 */
package garrezo.iceandfirelegacy.colony;

import static org.junit.Assert.*;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.ModTest;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;
import garrezo.iceandfirelegacy.creature.EntityMyrmexQueen;
import garrezo.iceandfirelegacy.creature.EntityMyrmexWorker;
import garrezo.iceandfirelegacy.creature.ai.ColonyBehavior;
import garrezo.iceandfirelegacy.creature.ai.ColonyState;
import garrezo.iceandfirelegacy.world.MyrmexNest;
import org.junit.BeforeClass;
import org.junit.Test;

/** J19: Myrmex join a hive, reputation, foraging, the queen's broods, the saved colony data. */
public class ColonyTest extends ModTest {
    /**
     * Runs once before the tests; chunks x 3 to 13 and z -2 to 13 cover blocks x 48 to 223 and z
     * -32 to 223, holding every nest and spawn point used here and in MyrmexStaffTest.
     */
    @BeforeClass public static void plainTerrain() {
        // Plain terrain (no ores or lilies) where the tests place their nests, far apart.
        world.generateChunks = false;
        for (int cx = 3; cx <= 13; cx++) for (int cz = -2; cz <= 13; cz++) world.loadChunk(cx, cz);
    }

    static void nest(int x, int z) {
        // The nest's y is the value world.func_72825_h(x, z) gives, and the test fails at once if
        // generation returns false.
        assertTrue(MyrmexNest.generate(world, x, world.func_72825_h(x, z), z, 0));
    }

    /**
     * Returns the first matching entity in list order whose x and z both lie within 10 of the
     * point, or null; the area is a square and y is ignored.
     */
    static <T extends Entity> T near(Class<T> type, int x, int z) {
        for (Object o : world.field_72996_f)
            if (type.isInstance(o) && Math.abs(((Entity) o).field_70165_t - x) < 10 && Math.abs(((Entity) o).field_70161_v - z) < 10) return type.cast(o);
        return null;
    }

    /**
     * Places the new player 1.5 further in x than the entity, at its other coordinates, and spawns
     * it; each test passes its own name.
     */
    static EntityPlayerMP player(String name, Entity beside) {
        EntityPlayerMP player = new EntityPlayerMP(world, name);
        player.func_70012_b(beside.field_70165_t + 1.5, beside.field_70163_u, beside.field_70161_v, 0, 0);
        world.func_72838_d(player);
        return player;
    }

    /** Puts count of the mod's item in the player's hand. */
    static void give(EntityPlayerMP player, String item, int count) {
        player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = new ItemStack(GameRegistry.items().get("iceandfirelegacy:" + item), count);
    }

    /**
     * Alias over ColonyState.state so assertions read as the member's hive.
     */
    static NBTTagCompound hive(EntityIafCreature member) {
        return ColonyState.state(member);
    }

    @Test public void myrmexFromEggsJoinTheQueensHive() {
        player.func_70012_b(128, 64, 170, 0, 0); // a player nearby keeps them from despawning
        give(player, "spawn_myrmexqueen", 1);
        player.rightClickBlock(122, 63, 180, 1);
        start.tick(20);
        EntityMyrmexQueen queen = near(EntityMyrmexQueen.class, 122, 180);
        // The queen's hive id must read exactly "0:1:2", and the worker below must carry the same
        // id.
        assertEquals("0:1:2", queen.getEntityData().func_74779_i("Hive"));
        // x 134 lies in the next 64-block region: the worker joins the queen's hive, not its own.
        give(player, "spawn_myrmexworker", 1);
        player.rightClickBlock(134, 63, 180, 1);
        start.tick(20);
        EntityMyrmexWorker worker = near(EntityMyrmexWorker.class, 134, 180);
        assertEquals("0:1:2", worker.getEntityData().func_74779_i("Hive"));
        assertEquals(queen.getEntityData().func_74762_e("HiveX"), worker.getEntityData().func_74762_e("HiveX"));
        // Queen and worker make a population of 2; 100 damage from DamageSource.field_76380_i then
        // kills the worker.
        assertEquals(2, ColonyState.population(hive(queen)));
        worker.func_70097_a(DamageSource.field_76380_i, 100);
        assertEquals("a dead member leaves the hive", 1, ColonyState.population(hive(queen)));
    }

    @Test public void reputationRisesWithMatchingResinAndFallsWhenAMemberIsHurt() {
        nest(80, 16);
        EntityMyrmexWorker worker = near(EntityMyrmexWorker.class, 80, 16);
        EntityPlayerMP player = player("Offerer", worker);
        give(player, "myrmex_jungle_resin_chunk", 1);
        assertFalse("a desert colony refuses jungle resin", player.interactWith(worker));
        give(player, "myrmex_desert_resin_chunk", 6);
        // Six accepted chunks give 30, so each adds 5.
        for (int i = 0; i < 6; i++) player.interactWith(worker);
        assertEquals(30, ColonyBehavior.reputation(worker, player));
        assertNull("the used-up resin leaves the hand", player.func_70694_bm());

        player.attack(worker);
        // One hit takes 30 down to 15, and a tick later the worker targets the attacker.
        assertEquals(15, ColonyBehavior.reputation(worker, player));
        start.tick();
        assertSame(player, worker.func_70638_az());
        // Back at 25 the colony lets the player be within a colony tick.
        give(player, "myrmex_desert_resin_chunk", 2);
        player.interactWith(worker);
        player.interactWith(worker);
        start.tick(20);
        for (Object o : world.field_72996_f)
            if (o instanceof EntityIafCreature && ((EntityIafCreature) o).func_70638_az() == player) fail(o + " still targets the player");

        // Two hits from 25 would reach -5 at 15 each; one chunk then gives 5, not 0, so the value
        // stopped at 0 before the chunk was added.
        player.attack(worker);
        start.tick(11); // past the worker's hurt-resistant time
        player.attack(worker);
        give(player, "myrmex_desert_resin_chunk", 1);
        player.interactWith(worker);
        assertEquals("reputation stops at 0", 5, ColonyBehavior.reputation(worker, player));
        // Reputation is kept per hive.
        nest(160, 16);
        // A second nest 80 blocks east starts the same player at 0.
        assertEquals(0, ColonyBehavior.reputation(near(EntityMyrmexWorker.class, 160, 16), player));
    }

    @Test public void workersForageDroppedFoodToTheStore() {
        nest(80, 100);
        EntityMyrmexQueen queen = near(EntityMyrmexQueen.class, 80, 100);
        start.tick(20);
        // Food is read after 20 ticks, once any opening brood payment has been made, so the later
        // rise comes only from the meat.
        int food = hive(queen).func_74762_e("Food");
        EntityItem meat = new EntityItem(world, 80.5, 59, 97.5, new ItemStack(Items.field_151147_al, 3));
        world.func_72838_d(meat);
        start.tick(300);
        assertTrue(meat.field_70128_L);
        // After 300 ticks the dropped meat must be gone and the store up by exactly its stack of
        // 3.
        assertEquals(food + 3, hive(queen).func_74762_e("Food"));
    }

    @Test public void theQueenBreedsFromStoredFood() {
        nest(160, 100);
        EntityMyrmexQueen queen = near(EntityMyrmexQueen.class, 160, 100);
        long built = world.func_82737_E();
        start.tick(20);
        // 32 less one brood cost of 8 leaves 24 after the first 20 ticks.
        assertEquals("a brood costs 8 of the nest's 32 food", 24, hive(queen).func_74762_e("Food"));
        // Ticks one at a time, at most 1300, until the population leaves 5, the nest's starting
        // count.
        for (int i = 0; i < 1300 && ColonyState.population(hive(queen)) == 5; i++) start.tick();
        // Measured from the time the nest was built: 20 setup ticks plus the 1200-tick hatching
        // delay gives 1220.
        assertTrue("hatched 1200 ticks after the brood was paid", world.func_82737_E() - built >= 1220);
        assertEquals(6, ColonyState.population(hive(queen)));
        int young = 0;
        for (Object o : world.field_72996_f)
            if (o instanceof EntityMyrmexWorker && ((EntityMyrmexWorker) o).func_70631_g_() && ((Entity) o).func_70092_e(164.5, 59, 100.5) < 100) {
                young++;
                assertEquals(queen.getEntityData().func_74779_i("Hive"), ((EntityMyrmexWorker) o).getEntityData().func_74779_i("Hive"));
                assertTrue("hatched in the nursery", ((Entity) o).func_70092_e(164.5, 59, 100.5) < 4);
            }
        assertEquals(1, young);
        assertEquals(1, hive(queen).func_74762_e("BroodCycle"));
    }

    @Test public void colonyStateSurvivesSavingAndLoadingTheWorldData() {
        nest(200, 180);
        EntityMyrmexWorker worker = near(EntityMyrmexWorker.class, 200, 180);
        EntityPlayerMP player = player("Saver", worker);
        give(player, "myrmex_desert_resin_chunk", 2);
        player.interactWith(worker);
        player.interactWith(worker);
        // Writes the world's colony data and the worker's own compound, as a save would.
        NBTTagCompound data = new NBTTagCompound();
        ColonyBehavior.Saved.get(world).func_76187_b(data);
        NBTTagCompound entity = new NBTTagCompound();
        worker.func_70109_d(entity);

        // A fresh world loads both as it would from disk.
        World world = new World();
        // The name given to the constructor is also the key under which it is registered below.
        ColonyBehavior.Saved saved = new ColonyBehavior.Saved("iceandfirelegacy_colonies");
        saved.func_76184_a((NBTTagCompound) data.copyTag());
        world.perWorldStorage.func_75745_a("iceandfirelegacy_colonies", saved);
        EntityMyrmexWorker loaded = new EntityMyrmexWorker(world);
        loaded.func_70020_e((NBTTagCompound) entity.copyTag());
        // Two chunks gave 10 before saving, and the loaded worker resolves the same reputation for
        // the same player.
        assertEquals(10, ColonyBehavior.reputation(loaded, player));
        NBTTagCompound state = ColonyState.state(loaded);
        assertEquals(hive(worker).toString(), state.toString());
        // No ticks ran after the nest was built, so the loaded hive still holds its starting 32
        // food and 5 members.
        assertEquals(32, state.func_74762_e("Food"));
        assertEquals(5, ColonyState.population(state));
    }
}
