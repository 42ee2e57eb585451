/*
 * These tests cover the Dread Queen fight. She is spawned from her item, and each fight() tick has
 * the player strike nearby guards, advance the world and heal back to full. Her phase drops as her
 * health is set below two thirds and one third. A revenant then appears that shields her, rotates
 * through nine modes, turns spectral and briefly immune, and hurts the player. Killing it lowers
 * the shield and marks it defeated by UUID. Her guard count is capped at six, and killing her
 * drops witherbone. Other tests check how a loaded queen gets her shield back, and the revenant's
 * point-to-segment distance.
 */
package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import garrezo.iceandfirelegacy.creature.EntityIafCreature;
import org.junit.BeforeClass;
import org.junit.Test;

/** J14: the Dread Queen's encounter, from her spawn item to her witherbone. */
public class DreadQueenTest extends ModTest {
    /**
     * Holds the class of each entity that caused a hurt to the player. It is filled by the
     * listener registered in arena() and stays across the whole class run.
     */
    static final Set<Class<?>> hurtPlayer = new HashSet<Class<?>>();

    @BeforeClass public static void arena() {
        // Both capability flags are cleared so hits really reach the player and fire
        // LivingHurtEvent.
        player.field_71075_bZ.field_75098_d = player.field_71075_bZ.field_75102_a = false;
        // The server keeps the chunks around the player loaded; the fight ranges over 90 blocks.
        for (int cx = -6; cx <= 6; cx++) for (int cz = -6; cz <= 6; cz++) world.loadChunk(cx, cz);
        MinecraftForge.EVENT_BUS.register(new Object() {
            @SubscribeEvent public void hurt(LivingHurtEvent event) {
                // Only hurts with an entity behind them are recorded, keyed by that entity's
                // class.
                if (event.entityLiving == player && event.source.func_76346_g() != null) hurtPlayer.add(event.source.func_76346_g().getClass());
            }
        });
    }

    static EntityQueenUndeadDragon revenant() {
        // Returns the first revenant in the world's entity list, or null while none exists.
        for (Object o : world.field_72996_f) if (o instanceof EntityQueenUndeadDragon) return (EntityQueenUndeadDragon) o;
        return null;
    }

    /** A tick of the fight: the player cuts down guards within reach and drinks to full health. */
    static void fight() {
        hold(new ItemStack(GameRegistry.items().get("iceandfirelegacy:dragonbone_sword")));
        // Iterates over a copy because an attack can kill and remove an entity from the world list
        // mid-loop. Squared distance under 9 means within 3 blocks.
        for (Object o : new ArrayList<Object>(world.field_72996_f))
            if (o instanceof EntityIafCreature && player.func_70068_e((EntityIafCreature) o) < 9) player.attack((EntityIafCreature) o);
        start.tick();
        // Healing to 20 after each tick keeps the player alive through fights of thousands of
        // ticks.
        player.func_70606_j(20);
    }

    static int guards(EntityDreadQueen queen) {
        // Reads the guard count by writing the queen's own NBT and reading QueenGuards back.
        NBTTagCompound nbt = new NBTTagCompound();
        queen.func_70014_b(nbt);
        return nbt.func_74762_e("QueenGuards");
    }

    static int witherbone() {
        int count = 0;
        for (Object o : world.field_72996_f)
            if (o instanceof EntityItem && ((EntityItem) o).func_92059_d().func_77973_b() == IceAndFireLegacy.witherbone) count += ((EntityItem) o).func_92059_d().field_77994_a;
        return count;
    }

    @Test public void queenFightsThroughHerPhasesShieldedByHerRevenant() {
        EntityDreadQueen queen = spawnWith("spawn_dread_queen", 8, 64, 0);
        // She must reach phase 1 within 40 fight ticks.
        for (int i = 0; i < 40 && queen.phase() == 0; i++) fight();
        assertEquals(1, queen.phase());
        // World time is saved here so the revenant's arrival can be checked to come at least 160
        // ticks after phase 1.
        long found = world.func_82737_E();
        // Her health is set to 270, and the hit just after is meant to take it below two thirds.
        // Eleven fight ticks follow for the phase to change.
        queen.func_70606_j(270);
        player.attack(queen);
        for (int i = 0; i < 11; i++) fight();
        assertEquals("below 66%", 2, queen.phase());
        queen.func_70606_j(139);
        player.attack(queen);
        fight();
        assertEquals("below 33%", 3, queen.phase());

        Set<Integer> spells = new HashSet<Integer>(), modes = new HashSet<Integer>();
        // Waits up to 600 ticks for the revenant, collecting the spell values seen so far.
        for (int i = 0; i < 600 && revenant() == null; i++) { fight(); spells.add(queen.spell()); }
        EntityQueenUndeadDragon revenant = revenant();
        assertNotNull(revenant);
        assertTrue(world.func_82737_E() - found >= 160);
        assertSame(queen, revenant.queen());
        assertTrue(queen.shielded());
        float health = queen.func_110143_aJ();
        player.attack(queen);
        assertEquals("immune while the revenant lives", health, queen.func_110143_aJ(), 0);

        boolean spectralImmune = false;
        // Runs until nine revenant modes and six spell values have been seen, with a cap of 4000
        // ticks. The first hit taken while spectral must leave its health at the maximum.
        for (int i = 0; i < 4000 && (modes.size() < 9 || spells.size() < 6); i++) {
            fight();
            spells.add(queen.spell());
            modes.add(revenant.bossMode());
            if (revenant.isSpectral() && !spectralImmune) {
                player.attack(revenant);
                spectralImmune = revenant.func_110143_aJ() == revenant.func_110138_aP();
            }
        }
        assertEquals("the revenant's rotation and spectre", 9, modes.size());
        assertTrue(spectralImmune);
        assertEquals("five spells", 6, spells.size());
        assertTrue(hurtPlayer.contains(EntityDreadQueen.class));
        assertTrue(hurtPlayer.contains(EntityQueenUndeadDragon.class));

        while (revenant.isSpectral()) fight();
        // With health set to 5, the next hit kills it.
        revenant.func_70606_j(5);
        player.attack(revenant);
        assertFalse(revenant.func_70089_S());
        assertFalse("the shield falls with the revenant", queen.shielded());
        assertTrue(DreadEncounterData.get(world).defeated(revenant.func_110124_au().toString()));

        // Waits for the guards to reach six, then runs 400 more ticks to show the count does not
        // go past six.
        for (int i = 0; i < 2000 && guards(queen) < 6; i++) fight();
        for (int i = 0; i < 400; i++) fight();
        assertEquals("at most six guards", 6, guards(queen));

        int before = witherbone();
        queen.func_70606_j(5);
        player.attack(queen);
        assertFalse(queen.func_70089_S());
        // Her death must drop at least 8 witherbone beyond what was already on the ground.
        assertTrue(witherbone() - before >= 8);
    }

    @Test public void aLoadedQueenIsShieldedOnlyByAnUndefeatedRevenant() {
        EntityDreadQueen queen = new EntityDreadQueen(world);
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74757_a("QueenRevenantCalled", true);
        nbt.func_74778_a("QueenRevenantUUID", "revenant-1");
        // Nine guards saved here load back as six, the cap.
        nbt.func_74768_a("QueenGuards", 9);
        queen.func_70037_a(nbt);
        assertTrue(queen.shielded());
        assertEquals(6, guards(queen));
        DreadEncounterData.get(world).markDefeated("revenant-1");
        // Once the revenant's UUID is marked defeated, a refresh drops the shield without
        // reloading.
        queen.refreshShield();
        assertFalse(queen.shielded());
        nbt.func_74778_a("QueenRevenantUUID", "");
        queen.func_70037_a(nbt);
        assertFalse("no revenant found by its owner tag", queen.shielded());
    }

    @Test public void segmentDistanceClampsToTheEnds() {
        Vec3 a = Vec3.func_72443_a(0, 0, 0), b = Vec3.func_72443_a(10, 0, 0);
        // A point over the middle of the segment is at its perpendicular distance, 2. Points past
        // either end measure to that end: from (13,4) to (10,0) and from (-3,4) to (0,0) it is
        // sqrt(9+16) = 5. A zero-length segment from a to a gives the point distance from (3,4) to
        // the origin, 5.
        assertEquals(2, RevenantCombat.segmentDistance(Vec3.func_72443_a(5, 2, 0), a, b), 1e-9);
        assertEquals(5, RevenantCombat.segmentDistance(Vec3.func_72443_a(13, 4, 0), a, b), 1e-9);
        assertEquals(5, RevenantCombat.segmentDistance(Vec3.func_72443_a(-3, 4, 0), a, b), 1e-9);
        assertEquals(5, RevenantCombat.segmentDistance(Vec3.func_72443_a(3, 4, 0), a, a), 1e-9);
    }
}
