/*
 * Runs SpawnDirector on its own server, started in a temporary folder with a spawns config written
 * first. A Forge listener records every entity joining the world. Each join adds the entity to
 * joined and, at the same index, its offset from the player and the world time to joins, so the
 * two lists stay in step. The first test lets the director spawn over ticks; the others call
 * SpawnDirector.attempt at chosen spots to check one rule at a time. clear restores biome, time,
 * difficulty and the lists after each test because all tests share the static world.
 */
package garrezo.iceandfirelegacy.world;

import static org.junit.Assert.*;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeDictionary.Type;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

import garrezo.iceandfirelegacy.boss.Mantis;
import garrezo.iceandfirelegacy.creature.EntityCyclops;
import garrezo.iceandfirelegacy.creature.EntityHippocampus;
import garrezo.iceandfirelegacy.creature.EntityPixie;
import garrezo.iceandfirelegacy.creature.EntityTroll;
import host.Start;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** J21: SpawnDirector's recurring spawns around players, by the rules of iceandfirelegacy-spawns.cfg. */
public class SpawnDirectorTest {
    static Start start;
    static World world;
    static File spawns;
    /**
     * Each entry is dx, dy and dz from the player, then the world time of the join.
     */
    static final List<double[]> joins = new ArrayList<double[]>();
    static final List<Entity> joined = new ArrayList<Entity>();

    @BeforeClass public static void load() throws Exception {
        File run = Files.createTempDirectory("iaf").toFile();
        spawns = new File(run, "config/iceandfirelegacy-spawns.cfg");
        spawns.getParentFile().mkdirs();
        // Sets a 20-tick interval, turns the cyclops off and gives pixies no cooldown. The first
        // test expects the director to have written the other species, such as mantis, back into
        // this file.
        Files.write(spawns.toPath(), "[general]\nintervalTicks=20\n\n[species.iceandfire.cyclops]\nenabled=false\n\n[species.iceandfire.pixie]\ncooldownSeconds=0\n".getBytes(StandardCharsets.UTF_8));
        start = Start.server(run);
        world = start.world;
        // The player goes well past the world spawn's protection; the area around is loaded.
        for (int cx = 14; cx <= 32; cx++) for (int cz = -6; cz <= 6; cz++) world.loadChunk(cx, cz);
        // With the player at x 416.5, sites at x 466 are about 50 blocks away, past the 32-block
        // minimum checked below.
        start.player.func_70012_b(416.5, 64, 0.5, 0, 0);
        MinecraftForge.EVENT_BUS.register(new Object() {
            @SubscribeEvent public void join(EntityJoinWorldEvent event) {
                Entity e = event.entity;
                joined.add(e);
                joins.add(new double[] {e.field_70165_t - start.player.field_70165_t, e.field_70163_u - start.player.field_70163_u, e.field_70161_v - start.player.field_70161_v, world.func_82737_E()});
            }
        });
    }

    @After public void clear() {
        // Removes every non-player entity so caps and local counts start from zero in the next
        // test.
        world.field_72996_f.removeIf(e -> !(e instanceof EntityPlayer));
        world.biome = BiomeGenBase.PLAINS;
        world.dayTime = 0;
        world.field_73013_u = EnumDifficulty.NORMAL;
        joined.clear();
        joins.clear();
    }

    @Test public void playersGetEligibleSpawnsEveryInterval() throws Exception {
        String written = new String(Files.readAllBytes(spawns.toPath()), StandardCharsets.UTF_8);
        assertTrue(written.contains("intervalTicks=20"));
        assertTrue(written.contains("[species.orespawn.mantis]"));
        assertEquals(20, SpawnDirector.interval);
        // With a 20-tick interval nothing may join during the first 19 ticks.
        start.tick(19);
        assertTrue(joined.isEmpty());
        start.tick(400);
        Set<Double> cycles = new HashSet<Double>();
        for (int i = 0; i < joined.size(); i++) {
            Entity e = joined.get(i);
            SpawnDirector.Rule rule = SpawnDirector.rule(e.getClass());
            // Joins without a SpawnDirector rule are not checked.
            if (rule == null) continue;
            assertTrue(e.getEntityData().func_74767_n("LegacyNaturalSpawn"));
            assertFalse("turned off", e instanceof EntityCyclops);
            // clear leaves the time at 0, so no NIGHT species may appear.
            assertNotEquals("by day", "NIGHT", rule.time);
            assertTrue(rule.biome(BiomeGenBase.PLAINS));
            double[] d = joins.get(i);
            // The squared offset must be at least 32 squared, so a spawn sits at least 32 blocks
            // from the player. Horizontally it lies within 80 blocks plus 6 of slack.
            assertTrue(d[0] * d[0] + d[1] * d[1] + d[2] * d[2] >= 32 * 32);
            assertTrue(Math.hypot(d[0], d[2]) <= 80 + 6);
            if (rule.mode.equals("AIR")) assertTrue(d[1] >= 8);
            // Join times must be multiples of 20, such as 40 or 60. More than two distinct times
            // means at least three rounds produced spawns.
            assertEquals(0, d[3] % 20, 0);
            cycles.add(d[3]);
        }
        assertTrue("spawns come every 20 ticks", cycles.size() > 2);
        int pixies = 0;
        for (Object o : world.field_72996_f) if (o instanceof EntityPixie) pixies++;
        assertTrue("the pixies' dimension cap", pixies > 0 && pixies <= 12);
    }

    @Test public void sitesFollowDistanceBiomeTimeLightAndSwitches() {
        SpawnDirector.Rule pixie = SpawnDirector.rule(EntityPixie.class);
        // x 466 passes, while x 436 is about 22 blocks from the player, under 32. x 250 is far
        // from the player but falls inside the world spawn's protection.
        assertTrue(SpawnDirector.attempt(world, pixie, 466, 74, 0));
        assertFalse("near the player", SpawnDirector.attempt(world, pixie, 436, 74, 0));
        assertFalse("near the world spawn", SpawnDirector.attempt(world, pixie, 250, 74, 0));
        // Time 14000 counts as night for these rules.
        world.dayTime = 14000;
        assertFalse("a day species at night", SpawnDirector.attempt(world, pixie, 466, 74, 10));
        world.dayTime = 0;
        // A biome outside the pixie's list. Each changed setting is put back right after, so every
        // assertion tests one rule.
        world.biome = BiomeGenBase.field_76769_d;
        assertFalse("outside its biomes", SpawnDirector.attempt(world, pixie, 466, 74, 10));
        world.biome = BiomeGenBase.PLAINS;
        // A maxLight of 7 is below the light at this site, so the attempt is refused.
        pixie.maxLight = 7;
        assertFalse("too bright", SpawnDirector.attempt(world, pixie, 466, 74, 10));
        pixie.maxLight = 15;
        pixie.enabled = false;
        assertFalse("turned off", SpawnDirector.attempt(world, pixie, 466, 74, 10));
        pixie.enabled = true;
        SpawnDirector.Rule mantis = SpawnDirector.rule(Mantis.class);
        assertFalse("a night species by day", SpawnDirector.attempt(world, mantis, 466, 64, 20));
        world.dayTime = 14000;
        world.field_73013_u = EnumDifficulty.PEACEFUL;
        assertFalse("hostile on peaceful", SpawnDirector.attempt(world, mantis, 466, 64, 20));
        world.field_73013_u = EnumDifficulty.NORMAL;
        assertTrue(SpawnDirector.attempt(world, mantis, 466, 64, 20));
        // z -20 is a new site, but the mantis just placed at z 20 counts against the local cap
        // there.
        assertFalse("its local cap of one", SpawnDirector.attempt(world, mantis, 466, 64, -20));
    }

    @Test public void waterSpeciesSpawnUnderTheOceanSurface() {
        world.biome = new BiomeGenBase(122, "Deep Ocean", .5F, Type.OCEAN);
        Block water = Block.func_149684_b("water");
        // Floods x 330 to 503 and z -88 to 87 around the player with water from y 50 to 63 for 200
        // ticks. It then refills the same box with layered blocks so later tests stand on land
        // again.
        for (int x = 330; x < 504; x++) for (int z = -88; z < 88; z++) for (int y = 50; y < 64; y++) world.func_147465_d(x, y, z, water, 0, 2);
        start.tick(200);
        for (int x = 330; x < 504; x++) for (int z = -88; z < 88; z++) for (int y = 50; y < 64; y++) world.func_147465_d(x, y, z, y < 60 ? Blocks.field_150348_b : y < 63 ? Blocks.field_150346_d : Blocks.field_150349_c, 0, 2);
        boolean swam = false;
        for (Entity e : joined) swam |= e instanceof EntityHippocampus;
        assertTrue(swam);
    }

    @Test public void placementModesNeedTheirGround() {
        SpawnDirector.Rule pixie = SpawnDirector.rule(EntityPixie.class);
        // At y 60 the pixie site is inside the ground, which air mode still refuses.
        assertFalse("air mode still keeps out of blocks", SpawnDirector.attempt(world, pixie, 466, 60, 30));
        world.biome = new BiomeGenBase(120, "Ocean", .5F, Type.OCEAN);
        Block water = Block.func_149684_b("water");
        for (int x = 460; x < 472; x++) for (int z = 40; z < 52; z++) for (int y = 44; y < 64; y++) world.func_147465_d(x, y, z, water, 0, 2);
        SpawnDirector.Rule hippocampus = SpawnDirector.rule(EntityHippocampus.class);
        // x 480 lies outside the water pool at x 460 to 471, so the site is on land.
        assertFalse("water mode on land", SpawnDirector.attempt(world, hippocampus, 480, 64, 46));
        assertTrue(SpawnDirector.attempt(world, hippocampus, 466, 55, 46));
        world.biome = new BiomeGenBase(121, "Hills", .5F, Type.HILLS);
        SpawnDirector.Rule troll = SpawnDirector.rule(EntityTroll.class);
        assertFalse("cave mode under open sky", SpawnDirector.attempt(world, troll, 466, 64, -40));
        // Sets a 9 by 5 by 9 box at y 30 to 34 to field_150350_a. This gives the troll a covered
        // space, where cave mode then accepts the site at y 30.
        for (int x = 462; x < 471; x++) for (int z = -44; z < -35; z++) for (int y = 30; y < 35; y++) world.func_147465_d(x, y, z, Blocks.field_150350_a, 0, 2);
        assertTrue(SpawnDirector.attempt(world, troll, 466, 30, -40));
    }
}
