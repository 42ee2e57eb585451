/*
 * Spawns creatures with their spawn commands into the shared test world, then checks that they
 * survive and that their abilities work. The abilities covered are the gorgon's and cockatrice's
 * gaze, the siren's pull, the bird's and lich's bolts, the lich's minions, the hydra's heads and
 * the dread knight's mount. Each test places a victim player with victim and a creature with
 * spawn, then runs the world with start.tick or tickUntil until a condition holds. clear wipes the
 * world after each test; gazeNeedsTheTargetsEyes also calls it between its scenes so earlier
 * creatures cannot act on later victims.
 */
package garrezo.iceandfirelegacy.creature;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.util.DamageSource;

import garrezo.iceandfirelegacy.ModTest;
import garrezo.iceandfirelegacy.survival.SurvivalContent;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** J18: every creature spawns from its egg and lives; the creatures' abilities. */
public class CreaturesTest extends ModTest {
    /**
     * Runs once before any test of the class, so this capability flag stays set on the shared
     * player through all of them.
     */
    @BeforeClass public static void invulnerable() {
        player.field_71075_bZ.field_75102_a = true;
    }

    @After public void clear() {
        clearWorld();
    }

    /**
     * Builds the command name from the species, so "Gorgon" gives spawn_gorgon. The generic return
     * lets callers assign to Entity or EntityIafCreature without a cast, so a wrong species type
     * fails only at run time with a ClassCastException.
     */
    static <T extends Entity> T spawn(String name, int x, int y, int z) {
        return spawnWith("spawn_" + name.toLowerCase(), x, y, z);
    }

    /** A survival player standing at x, z and looking along yaw (0 is +z). */
    static EntityPlayerMP victim(double x, double z, float yaw) {
        // The name carries the current entity count, so each victim in one world gets a distinct
        // name, such as "Victim3" when three entities are loaded.
        EntityPlayerMP victim = new EntityPlayerMP(world, "Victim" + world.field_72996_f.size());
        victim.func_70012_b(x, 64, z, yaw, 0);
        world.func_72838_d(victim);
        return victim;
    }

    @Test public void everySpeciesSpawnsFromItsEggAndLives() {
        List<Entity> spawned = new ArrayList<Entity>();
        // Lays the creatures out in rows of nine, 5 blocks apart in x starting at -20 and 6 apart
        // in z starting at 6. The eleventh creature (i = 10) lands at x = 5 * 1 - 20 = -15, z = 6
        // * 1 + 6 = 12.
        for (Map.Entry<String, Class<? extends Entity>> type : CreatureCatalog.TYPES.entrySet()) {
            int i = spawned.size();
            Entity creature = spawn(type.getKey(), 5 * (i % 9) - 20, 64, 6 * (i / 9) + 6);
            // The spawned object must be exactly the catalogue's class for that key, not a
            // subclass.
            assertSame(type.getKey(), type.getValue(), creature.getClass());
            spawned.add(creature);
        }
        start.tick(20);
        // Compares a per-entity counter with the 20 ticks just run; a creature that was not
        // updated on every one of those ticks would fail here.
        for (Entity creature : spawned) assertEquals(creature.getClass().getSimpleName(), 20, creature.field_70173_aa);
    }

    @Test public void gazeNeedsTheTargetsEyes() {
        // The victim is created at yaw 180, facing away from the gorgon at z = 10, so the first
        // check expects it to stay alive.
        EntityPlayerMP victim = victim(0.5, 0.5, 180);
        EntityIafCreature gorgon = spawn("Gorgon", 0, 64, 10);
        assertTrue(tickUntil(() -> gorgon.func_70638_az() == victim, 100));
        start.tick(20);
        assertTrue("looking away", victim.func_70089_S());
        // Setting this to 0 turns the victim toward the gorgon; the blindfold put on at once must
        // still keep it alive for 5 ticks.
        victim.field_70177_z = 0;
        victim.setEquipment(4, new ItemStack(SurvivalContent.get("blindfold")));
        start.tick(5);
        assertTrue("blindfolded", victim.func_70089_S());
        // With the blindfold off, the same gaze must kill the victim within 60 ticks.
        victim.setEquipment(4, null);
        assertTrue("stone dead", tickUntil(() -> !victim.func_70089_S(), 60));
        clear();

        // New scene: the victim faces +z toward a cockatrice 7.5 blocks ahead. Once the first
        // effect appears, the two others must be present as well.
        EntityPlayerMP stared = victim(20.5, 0.5, 0);
        spawn("Cockatrice", 20, 64, 8);
        assertTrue(tickUntil(() -> stared.func_70644_a(Potion.field_76421_d), 100));
        assertTrue(stared.func_70644_a(Potion.field_76437_t) && stared.func_70644_a(Potion.field_82731_v));
        clear();

        // Beside a target that looks away, it walks round to stand ahead of the target's view.
        EntityPlayerMP turned = victim(20.5, 0.5, 180);
        EntityIafCreature cockatrice = spawn("Cockatrice", 26, 64, 0);
        // The lambda calls func_70606_j(20) on the victim on every tick before it checks. To pass,
        // the cockatrice must get from z = 0 to below z = -2, into the view of a victim who faces
        // -z.
        assertTrue(tickUntil(() -> { turned.func_70606_j(20); return cockatrice.field_70161_v < -2; }, 200));
    }

    @Test public void sirenSongPullsUnlessEarplugged() {
        Block water = Block.func_149684_b("water");
        // Fills a 13 by 11 patch of water at y = 63 (x 34 to 46, z 6 to 16) for the siren. The
        // victim stands at z = -1.5, outside the patch.
        for (int x = 34; x <= 46; x++) for (int z = 6; z <= 16; z++) world.func_147465_d(x, 63, z, water, 0, 3);
        EntityPlayerMP victim = victim(40.5, -1.5, 0);
        victim.setEquipment(4, new ItemStack(SurvivalContent.get("earplugs")));
        EntityIafCreature siren = spawn("Siren", 40, 63, 12);
        assertTrue(tickUntil(() -> siren.func_70638_az() == victim, 100));
        start.tick(40);
        // With earplugs on, the victim's z may not move more than 0.01 in 40 ticks of song.
        assertEquals("earplugs", -1.5, victim.field_70161_v, 0.01);
        victim.setEquipment(4, null);
        start.tick(40);
        // Being pulled shows as z rising past -1.0, toward the siren at z = 12.
        assertTrue("pulled toward the siren", victim.field_70161_v > -1.0);
    }

    @Test public void birdsAndLichShootBoltsAndTheLichRaisesMinions() {
        EntityPlayerMP victim = victim(0.5, 0.5, 0);
        Entity bird = spawn("StymphalianBird", -6, 64, 12);
        Entity lich = spawn("DreadLich", 6, 64, 12);
        List<Entity> shooters = new ArrayList<Entity>();
        assertTrue(tickUntil(() -> {
            // Each tick records the distinct shooter of every arrow in the world. Bird and lich
            // must both be among them within 200 ticks.
            for (Object o : world.field_72996_f) if (o instanceof EntityArrow && !shooters.contains(((EntityArrow) o).shootingEntity)) shooters.add(((EntityArrow) o).shootingEntity);
            return shooters.contains(bird) && shooters.contains(lich);
        }, 200));
        boolean minion = false;
        // Any creature other than the bird and the lich counts as a raised minion.
        for (Object o : world.field_72996_f) minion |= o instanceof EntityIafCreature && o != bird && o != lich;
        assertTrue(minion);

        // The count of raised minions is saved; at five the lich raises no more.
        clear();
        EntityPlayerMP next = victim(0.5, 0.5, 0);
        EntityIafCreature capped = spawn("DreadLich", 6, 64, 12);
        // Writes the lich to a tag, sets the saved count to 5 and reads the tag back, so the lich
        // starts as if it had already raised five minions.
        NBTTagCompound tag = new NBTTagCompound();
        capped.func_70109_d(tag);
        tag.func_74768_a("MinionsCreated", 5);
        capped.func_70020_e(tag);
        assertTrue(tickUntil(() -> capped.func_70638_az() == next, 100));
        start.tick(120);
        // After 120 ticks of targeting, no creature other than the capped lich may exist.
        for (Object o : world.field_72996_f) assertFalse(o instanceof EntityIafCreature && o != capped);
    }

    @Test public void hydraLosesAHeadPerTwentyDamageAndRegrowsTwoUnlessBurnt() {
        player.func_70012_b(0.5, 64, 0.5, 0, 0);
        EntityIafCreature hydra = spawn("Hydra", 0, 64, 6);
        // The first 12 damage costs no head, and 3 remain. The second 12 takes the total to 24,
        // past 20, so one head goes and 2 are left.
        hydra.func_70097_a(DamageSource.func_76365_a(player), 12);
        start.tick(11);
        assertEquals(3, hydra.hydraHeads());
        hydra.func_70097_a(DamageSource.func_76365_a(player), 12);
        assertEquals(2, hydra.hydraHeads());
        start.tick(100);
        // Within 100 ticks the lost head grows back as two, taking the count from 2 to 4.
        assertEquals(4, hydra.hydraHeads());

        // 25 damage in one hit costs one head, 4 down to 3.
        hydra.func_70097_a(DamageSource.func_76365_a(player), 25);
        assertEquals(3, hydra.hydraHeads());
        // After this call, as the assertion message says, the fire keeps the count at 3 through
        // 150 ticks.
        hydra.func_70015_d(2);
        start.tick(150);
        assertEquals("fire stops the regrowth", 3, hydra.hydraHeads());
    }

    @Test public void dreadKnightMountsANearbyDreadHorse() {
        Entity horse = spawn("DreadHorse", 8, 64, 6);
        Entity knight = spawn("DreadKnight", 0, 64, 6);
        // Mounting is checked from both sides: the knight's reference to the horse, then the
        // horse's reference back to the knight.
        assertTrue(tickUntil(() -> knight.field_70154_o == horse, 200));
        assertSame(knight, horse.field_70153_n);
        // A victim placed between them gives the knight a target for 300 ticks, and the horse must
        // still be alive at the end.
        victim(4, 12, 0);
        start.tick(300);
        assertTrue("the knight spares its undead horse", horse.func_70089_S());
    }
}
