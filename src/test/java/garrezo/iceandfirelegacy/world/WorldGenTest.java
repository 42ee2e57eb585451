/*
 * Checks the world generators by loading fresh chunks on a server started in a temporary folder
 * with a worldgen config. The config sets 8-chunk regions, a 400-block spawn exclusion, creature
 * chance 2 and tide dragon chance 1. Helpers load chunk ranges, find a region's lair chunk from
 * DragonLairs.candidate and the world seed, and tick so queued work runs. Other helpers collect
 * entities near a site or count a block within whole chunks. Tests set world.biome and static
 * switches on DragonLairs, TideDragonSpawns and CreatureSpawns, then set them back because the
 * world and those classes are shared.
 */
package garrezo.iceandfirelegacy.world;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeDictionary.Type;

import garrezo.iceandfirelegacy.EntityFireDragon;
import garrezo.iceandfirelegacy.EntityIceDragon;
import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.EntityLightningDragon;
import garrezo.iceandfirelegacy.EntityTideDragon;
import garrezo.iceandfirelegacy.EntityUndeadDragon;
import garrezo.iceandfirelegacy.block.DecorationCatalog;
import garrezo.iceandfirelegacy.creature.EntityDreadLich;
import garrezo.iceandfirelegacy.creature.EntityMyrmexQueen;
import garrezo.iceandfirelegacy.creature.EntityMyrmexWorker;
import host.Start;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** J20: new chunks run the registered generators (CreatureSpawns, DragonLairs, TideDragonSpawns). */
public class WorldGenTest {
    static Start start;
    static World world;

    @BeforeClass public static void load() throws Exception {
        File run = Files.createTempDirectory("iaf").toFile();
        File config = new File(run, "config/iceandfirelegacy.cfg");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), "[worldgen]\nregionChunks=8\nspawnExclusion=400\ncreatureChunkChance=2\ntideDragonChunkChance=1\n".getBytes(StandardCharsets.UTF_8));
        start = Start.server(run);
        world = start.world;
    }

    /** Each test works in its own part of the world; the creatures of the last one need not keep ticking. */
    @After public void clear() {
        world.field_72996_f.removeIf(e -> !(e instanceof EntityPlayer));
    }

    static BiomeGenBase biome(String name, float temperature, Type type) {
        // The id is 100 plus the Type ordinal, so two biomes of the same Type share an id.
        return new BiomeGenBase(100 + type.ordinal(), name, temperature, type);
    }

    static void load(int cx0, int cz0, int cx1, int cz1) {
        for (int cx = cx0; cx <= cx1; cx++) for (int cz = cz0; cz <= cz1; cz++) world.loadChunk(cx, cz);
    }

    /** Loads the lair site of region (rx, rz) with its footprint, ticks the queue and returns the dragons built there. */
    static List<EntityLegacyDragon> lair(int rx, int rz) {
        // candidate returns chunk coordinates in c[0] and c[1], and a 7 by 7 chunk square around
        // that chunk is loaded.
        int[] c = DragonLairs.candidate(world.func_72905_C(), rx, rz);
        load(c[0] - 3, c[1] - 3, c[0] + 3, c[1] + 3);
        start.tick(20);
        List<EntityLegacyDragon> found = new ArrayList<EntityLegacyDragon>();
        // The search is centered on the candidate chunk's middle block, chunk times 16 plus 8,
        // with a 48-block reach.
        for (Entity e : near(EntityLegacyDragon.class, c[0] * 16 + 8, c[1] * 16 + 8, 48)) found.add((EntityLegacyDragon) e);
        return found;
    }

    static List<Entity> near(Class<?> type, int x, int z, int radius) {
        List<Entity> found = new ArrayList<Entity>();
        for (Object o : world.field_72996_f) {
            Entity e = (Entity) o;
            // The radius is checked per axis, so the area is a square, not a circle, and height is
            // ignored.
            if (type.isInstance(e) && Math.abs(e.field_70165_t - x) <= radius && Math.abs(e.field_70161_v - z) <= radius) found.add(e);
        }
        return found;
    }

    static int count(String block, int cx0, int cz0, int cx1, int cz1) {
        Block wanted = DecorationCatalog.BLOCKS.get(block);
        int n = 0;
        // Covers whole chunks cx0 to cx1 inclusive at y 1 to 69. For example, chunks 30 to 33 span
        // x 480 to 543.
        for (int x = cx0 * 16; x < cx1 * 16 + 16; x++) for (int z = cz0 * 16; z < cz1 * 16 + 16; z++) for (int y = 1; y < 70; y++) if (world.func_147439_a(x, y, z) == wanted) n++;
        return n;
    }

    @Test public void newDesertChunksGetOresLiliesNestsAndALair() {
        world.biome = BiomeGenBase.field_76769_d;
        // This region's site lies 425 blocks from spawn: past the configured spawnExclusion of 400.
        List<EntityLegacyDragon> dragons = lair(3, -1);
        int[] c = DragonLairs.candidate(world.func_72905_C(), 3, -1);
        assertTrue(count("silver_ore", c[0] - 3, c[1] - 3, c[0] + 3, c[1] + 3) > 0);
        assertTrue(count("fire_lily", c[0] - 3, c[1] - 3, c[0] + 3, c[1] + 3) > 0);
        assertTrue(count("myrmex_desert_resin", c[0] - 3, c[1] - 3, c[0] + 3, c[1] + 3) > 0);
        assertFalse(near(EntityMyrmexQueen.class, c[0] * 16 + 8, c[1] * 16 + 8, 56).isEmpty());
        assertFalse(near(EntityMyrmexWorker.class, c[0] * 16 + 8, c[1] * 16 + 8, 56).isEmpty());
        assertEquals(1, dragons.size());
        assertTrue(dragons.get(0) instanceof EntityFireDragon);
        assertTrue(dragons.get(0).getEntityData().func_74767_n("WorldgenDragon"));
        // The lair dragon must also carry the WorldgenDragon flag, and func_110175_bO must be
        // true.
        assertTrue(dragons.get(0).func_110175_bO());
    }

    @Test public void lairDragonFollowsTheBiomeAndOceansGetNone() {
        // A crypt chance of 0 keeps every dragon here a living one. The chance goes back to 6 at
        // the end, but only if every assertion passes.
        DragonLairs.undeadCryptChance = 0;
        world.biome = biome("Snowy", 0F, Type.SNOWY);
        List<EntityLegacyDragon> cold = lair(-6, 0);
        assertEquals(1, cold.size());
        assertTrue(cold.get(0) instanceof EntityIceDragon);
        // A cold region also gets dens of Dread Liches with their escorts.
        assertFalse(near(EntityDreadLich.class, -6 * 128 + 64, 64, 128).isEmpty());
        world.biome = biome("Jungle", .95F, Type.JUNGLE);
        List<EntityLegacyDragon> jungle = lair(0, 6);
        assertEquals(1, jungle.size());
        assertTrue(jungle.get(0) instanceof EntityLightningDragon);
        world.biome = biome("Ocean", .5F, Type.OCEAN);
        // An ocean region's site yields no dragon.
        assertTrue(lair(0, -6).isEmpty());
        DragonLairs.undeadCryptChance = 6;
    }

    @Test public void caveSitesBecomeCryptsAtTheirChanceAndRoostsStay() {
        world.biome = BiomeGenBase.PLAINS;
        // With a crypt chance of 1, cave sites become crypts, recognised by the flag and a
        // func_110172_bL y below 20. Roosts keep a fire dragon whose y there is 64.
        DragonLairs.undeadCryptChance = 1;
        boolean crypt = false, roost = false;
        // Walks regions rx 8 to 19 along rz 8 and stops early once both kinds have been seen.
        for (int rx = 8; rx < 20 && !(crypt && roost); rx++) {
            for (EntityLegacyDragon dragon : lair(rx, 8)) {
                if (dragon instanceof EntityUndeadDragon) {
                    crypt = dragon.getEntityData().func_74767_n("NecromanticCrypt") && dragon.func_110172_bL().field_71572_b < 20;
                    int guards = 0;
                    for (Entity e : near(Entity.class, (int) dragon.field_70165_t, (int) dragon.field_70161_v, 32)) if (e.getEntityData().func_74767_n("CryptGuardian")) guards++;
                    assertEquals("four alcoves of two and the lich", 9, guards);
                } else {
                    roost = dragon instanceof EntityFireDragon && dragon.func_110172_bL().field_71572_b == 64;
                }
            }
        }
        // The chance is restored before the asserts, so a failure cannot leave it at 1 for other
        // tests.
        DragonLairs.undeadCryptChance = 6;
        assertTrue(crypt);
        assertTrue(roost);
        // A buried site may hold wood, but not sand.
        load(59, -2, 67, 3);
        for (int y = 11; y <= 30; y++) {
            // Columns at x 984 and x 1048 run from y 11 to 30. Both calls use Random(0), so only
            // the column's block decides the result.
            world.func_147465_d(60 * 16 + 24, y, 24, Blocks.field_150364_r, 0, 2);
            world.func_147465_d(64 * 16 + 24, y, 24, Blocks.field_150354_m, 0, 2);
        }
        assertTrue("wood", NecromanticCrypt.generate(world, new Random(0), 60 * 16 + 24, 24));
        assertFalse("sand", NecromanticCrypt.generate(world, new Random(0), 64 * 16 + 24, 24));
    }

    @Test public void tideDragonsOnlyInOceanWaterAtTheirChance() {
        world.biome = biome("Deep Ocean", .5F, Type.OCEAN);
        Block water = Block.func_149684_b("water");
        // Water is placed before the chunks load, so generation finds ocean water across x 640 to
        // 671 and z 0 to 31.
        for (int x = 40 * 16; x < 42 * 16; x++) for (int z = 0; z < 32; z++) for (int y = 40; y < 64; y++) world.func_147465_d(x, y, z, water, 0, 2);
        load(40, 0, 41, 1);
        // Centered at x 656 with reach 16, this covers both flooded chunks. Chance 1 must give
        // four tide dragons, each standing in water.
        List<Entity> dragons = near(EntityTideDragon.class, 41 * 16, 16, 16);
        assertEquals(4, dragons.size());
        for (Entity e : dragons) assertEquals(water, world.func_147439_a((int) e.field_70165_t, (int) e.field_70163_u, (int) e.field_70161_v));
        load(42, 0, 42, 1);
        // Chunk 42 was not flooded, so no tide dragon may appear.
        assertTrue("dry land", near(EntityTideDragon.class, 42 * 16 + 8, 16, 8).isEmpty());
        // The chance is 0 only while chunk 43 loads. It is set back to 1 before the assertion so
        // the switch does not leak.
        TideDragonSpawns.chance = 0;
        for (int x = 43 * 16; x < 44 * 16; x++) for (int z = 0; z < 16; z++) for (int y = 40; y < 64; y++) world.func_147465_d(x, y, z, water, 0, 2);
        load(43, 0, 43, 0);
        TideDragonSpawns.chance = 1;
        assertTrue("zero disables", near(EntityTideDragon.class, 43 * 16 + 8, 8, 8).isEmpty());
    }

    @Test public void encountersAndLairsKeepAwayFromSpawnAndFollowTheSwitches() {
        world.biome = BiomeGenBase.field_76769_d;
        // This region's site lies 360 blocks from spawn, inside spawnExclusion; chunks within 256 blocks get no encounters.
        assertTrue(lair(2, 0).isEmpty());
        load(3, -3, 8, 3);
        // Chunks 3 to 8 lie within 150 blocks of spawn, where no myrmex queen may be placed.
        assertTrue(near(EntityMyrmexQueen.class, 0, 0, 150).isEmpty());
        // Both CreatureSpawns switches are off only while chunks 30 to 33 by -20 to -17 load. The
        // three counts then must find no ores, lilies, resin or queen.
        CreatureSpawns.ores = false;
        CreatureSpawns.structures = false;
        load(30, -20, 33, -17);
        CreatureSpawns.ores = CreatureSpawns.structures = true;
        assertEquals(0, count("silver_ore", 30, -20, 33, -17) + count("fire_lily", 30, -20, 33, -17));
        assertEquals(0, count("myrmex_desert_resin", 30, -20, 33, -17));
        assertTrue(near(EntityMyrmexQueen.class, 32 * 16, -18 * 16, 40).isEmpty());
    }
}
