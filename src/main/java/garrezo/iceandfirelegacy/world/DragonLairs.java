/*
 * Picks at most one candidate chunk in each square region of regionChunks by regionChunks chunks,
 * using a Random seeded from the world seed and the region coordinates, so the candidate is found
 * without any search. generate only queues the candidate's "cx,cz" key in the per-world Saved
 * data, together with the world time it was queued. tick then runs every 20 ticks on the server at
 * the end of a world tick and walks the queue. It drops entries older than 1200 ticks and builds
 * at most one lair per pass, choosing one whose 48-block footprint is fully loaded. generateAt
 * checks the site, builds a cave or roost, adds loot and spawns one dragon, while Saved keeps the
 * done, pending and time data in world storage.
 */
package garrezo.iceandfirelegacy.world;

import cpw.mods.fml.common.IWorldGenerator;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.BiomeDictionary.Type;
import net.minecraftforge.common.config.Configuration;

import garrezo.iceandfirelegacy.EntityFireDragon;
import garrezo.iceandfirelegacy.EntityIceDragon;
import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.EntityLightningDragon;
import garrezo.iceandfirelegacy.block.DecorationCatalog;

/** Queues one dragon roost or cave candidate per region of new chunks and builds it once its footprint is loaded. */
public final class DragonLairs implements IWorldGenerator {
    public static boolean enabled = true;
    /**
     * These defaults match the ones in configure, which overwrites all of these fields from the
     * worldgen category.
     */
    public static int undeadCryptChance = 6, regionChunks = 16, spawnDistance = 512;
    public static int[] dimensions = {0};

    /**
     * Must run before any generation, because generate and tick read these statics. regionChunks
     * is clamped to 8..128, so floorDiv and nextInt never see zero.
     */
    public static void configure(Configuration config) {
        undeadCryptChance = config.getInt("undeadCryptChance", "worldgen", 6, 0, 1000, "One in this many cave candidates becomes a deep guarded undead crypt; zero disables crypts.");
        enabled = config.getBoolean("enabled", "worldgen", true, "Generate dragon roosts/caves in newly generated chunks. No retro-generation.");
        regionChunks = config.getInt("regionChunks", "worldgen", 16, 8, 128, "One candidate per region; half are roosts, half caves. Ocean/unsafe sites are skipped.");
        spawnDistance = config.getInt("spawnExclusion", "worldgen", 512, 0, 8192, "Minimum distance from world spawn.");
        dimensions = config.get("worldgen", "dimensionWhitelist", new int[]{0}, "Only these dimensions receive dragon structures.").getIntList();
    }

    /**
     * Scans the whitelist in order; an empty list turns off every dimension.
     */
    public static boolean allowed(int id) {
        for (int dim : dimensions) if (dim == id) return true; return false;
    }
    /**
     * A biome counts as cold when it is tagged COLD or SNOWY, or when its field_76750_F value is
     * below 0.2.
     */
    public static boolean ice(BiomeGenBase b) {
        return BiomeDictionary.isBiomeOfType(b, Type.COLD) || BiomeDictionary.isBiomeOfType(b, Type.SNOWY) || b.field_76750_F < .2F;
    }

    /**
     * Rejects ocean and river biomes, so lairs are only placed on land.
     */
    public static boolean land(BiomeGenBase b) {
        return !BiomeDictionary.isBiomeOfType(b, Type.OCEAN) && !BiomeDictionary.isBiomeOfType(b, Type.RIVER);
    }
    /**
     * The same seed and region always give the same chunk: the region's first chunk,
     * rx*regionChunks, plus an offset of 0..regionChunks-1 on each axis. For example, with
     * 16-chunk regions and rx -1, the result lies in chunks -16..-1.
     */
    public static int[] candidate(long seed, int rx, int rz) {
        Random r = new Random(seed ^ rx * 341873128712L ^ rz * 132897987541L);
        return new int[]{rx * regionChunks + r.nextInt(regionChunks), rz * regionChunks + r.nextInt(regionChunks)};
    }

    @Override
    public void generate(Random ignored, int cx, int cz, World world, IChunkProvider gen, IChunkProvider provider) {
        if (!enabled || world.field_72995_K || !allowed(world.field_73011_w.field_76574_g)) return;
        // floorDiv places negative chunks in the right region. Chunk -1 with 16-chunk regions
        // falls in region -1, not in region 0 as plain integer division would give.
        int rx = Math.floorDiv(cx, regionChunks), rz = Math.floorDiv(cz, regionChunks);
        int[] c = candidate(world.func_72905_C(), rx, rz);
        // Every chunk of the region except the chosen candidate stops here.
        if (cx != c[0] || cz != c[1]) return;
        // Block at the middle of the chunk; chunk 3, for example, gives 56.
        int x = cx * 16 + 8, z = cz * 16 + 8;
        ChunkCoordinates spawn = world.func_72861_E();
        // The squared distances are compared as doubles so they don't overflow int. With the
        // default 512, a site 400,300 away (distance 500) is skipped.
        if ((double)(x - spawn.field_71574_a) * (x - spawn.field_71574_a) + (double)(z - spawn.field_71573_c) * (z - spawn.field_71573_c) < (double) spawnDistance * spawnDistance) return;
        Saved data = Saved.get(world); String key = cx + "," + cz;
        // A key that is already done or pending is ignored. Once the queue holds 256 entries, new
        // candidates are not recorded, and since generate runs once per new chunk they are not
        // seen again.
        if (!data.done.contains(key) && !data.pending.contains(key) && data.pending.size() < 256) {
            // The queue time feeds the expiry check in tick, and marking the data dirty gets it
            // saved.
            data.pending.add(key); data.created.put(key, world.func_82737_E()); data.func_76185_a();
        }
    }

    /**
     * True only when every chunk touching the square of side 2*radius+1 around x,z is loaded; >>4
     * turns block coordinates into chunk coordinates, rounding negatives down. Radius 48 at x 8
     * covers chunks -3..3.
     */
    public static boolean footprintLoaded(World world, int x, int z, int radius) {
        for (int cx = (x - radius) >> 4; cx <= (x + radius) >> 4; cx++) for (int cz = (z - radius) >> 4; cz <= (z + radius) >> 4; cz++) if (!world.func_72863_F().func_73149_a(cx, cz)) return false;
        return true;
    }

    @SubscribeEvent
    public void tick(TickEvent.WorldTickEvent event) {
        // Runs only on the server, in the END phase, and on world times divisible by 20.
        if (event.phase != TickEvent.Phase.END || event.world.field_72995_K || !enabled || !allowed(event.world.field_73011_w.field_76574_g)
            || event.world.func_82737_E() % 20 != 0) return;
        World world = event.world; Saved data = Saved.get(world);
        int inspected = 0; Iterator<String> iterator = data.pending.iterator();
        // Looks at no more than 128 entries per pass so a long queue can't stall the tick; the
        // LinkedHashSet gives them back in insertion order.
        while (iterator.hasNext() && inspected++ < 128) {
            String key = iterator.next(); Long at = data.created.get(key);
            // An entry with no time, or one queued more than 1200 ticks ago, moves to done without
            // being built, so a footprint that never loads can't stay queued forever.
            if (at == null || world.func_82737_E() - at > 1200L) { iterator.remove(); data.created.remove(key); data.done.add(key); data.func_76185_a(); continue; }
            String[] pos = key.split(",");
            int x = Integer.parseInt(pos[0]) * 16 + 8, z = Integer.parseInt(pos[1]) * 16 + 8;
            // The footprint isn't fully loaded yet, so the entry stays queued and the loop tries
            // the next one.
            if (!footprintLoaded(world, x, z, 48)) continue;
            // The key is marked done before building, so a site that generateAt rejects is never
            // tried again.
            iterator.remove(); data.created.remove(key); data.done.add(key); data.func_76185_a();
            // Seeding from the block coordinates makes each site's layout repeatable for a given
            // world seed; the break keeps it to one build per pass.
            generateAt(world, new Random(world.func_72905_C() ^ x * 341873128712L ^ z * 132897987541L), x, z); break;
        }
    }

    /**
     * Returns false before changing any blocks when the biome, height, spawn approval, depth or
     * block-scan checks fail; otherwise builds and returns true. A crypt roll hands the site to
     * NecromanticCrypt and returns that result.
     */
    public static boolean generateAt(World world, Random r, int x, int z) {
        BiomeGenBase biome = world.func_72807_a(x, z); if (!land(biome)) return false;
        // The surface height must lie between 50 and 230 inclusive.
        int top = world.func_72825_h(x, z); if (top < 50 || top > 230 || world.func_147439_a(x, top, z).func_149688_o().func_76224_d()) return false;
        boolean cave = r.nextBoolean(), cold = ice(biome);
        // One cave in undeadCryptChance becomes a crypt; zero skips the roll, which also avoids
        // calling nextInt(0).
        if (cave && undeadCryptChance > 0 && r.nextInt(undeadCryptChance) == 0) return NecromanticCrypt.generate(world, r, x, z);
        // Caves get a radius of 15..19 and a center radius+12 below the surface, clamped to
        // 18..40; roosts use radius 12 at the surface. With top 70 and radius 16 the center is 42,
        // clamped to 40.
        int radius = cave ? 15 + r.nextInt(5) : 12, centerY = cave ? Math.max(18, Math.min(40, top - radius - 12)) : top;
        boolean lightning = !cold && (BiomeDictionary.isBiomeOfType(biome, Type.SAVANNA) || BiomeDictionary.isBiomeOfType(biome, Type.JUNGLE));
        // Savanna or jungle biomes that aren't cold get lightning, other cold biomes get ice and
        // the rest get fire; SpawnDirector.worldgen can refuse the spawn.
        if (!SpawnDirector.worldgen(lightning ? EntityLightningDragon.class : cold ? EntityIceDragon.class : EntityFireDragon.class, world, r)) return false;
        // Caves need enough rock between their roof and the surface.
        if (cave && top - centerY < radius + 8) return false;
        // Caves scan radius+11 sideways and half the radius plus one vertically; roosts scan
        // radius sideways, from 12 below to 8 above the surface.
        int check = cave ? radius + 11 : radius, minY = cave ? centerY - radius / 2 - 1 : centerY - 12, maxY = cave ? centerY + radius / 2 + 1 : centerY + 8;
        for (int xx = x - check; xx <= x + check; xx++) for (int zz = z - check; zz <= z + check; zz++) for (int y = Math.max(1, minY); y <= Math.min(254, maxY); y++) {
            Block block = world.func_147439_a(xx, y, zz);
            // A block with a tile entity, or a non-natural block not on the listed exceptions,
            // rejects the whole site before any block is changed.
            if (block.hasTileEntity(world.func_72805_g(xx, y, zz)) || !natural(block)
                && block != Blocks.field_150357_h && block != Blocks.field_150364_r && block != Blocks.field_150363_s && block != Blocks.field_150362_t && block != Blocks.field_150361_u
                && block != Blocks.field_150329_H && block != Blocks.field_150431_aC && block != Blocks.field_150327_N && block != Blocks.field_150328_O) return false;
        }

        // Uses Blocks.field_150348_b when the named decoration block isn't registered.
        Block stone = DecorationCatalog.BLOCKS.get(cold ? "frozen_stone" : "charred_stone"); if (stone == null) stone = Blocks.field_150348_b;
        if (cave) {
            // Each chamber array holds x, y, z and radius.
            List<int[]> chambers = new ArrayList<int[]>(); chambers.add(new int[]{x, centerY, z, radius});
            for (int i = 0; i < 4; i++) {
                // Four side chambers of radius 10..13 sit radius-2 blocks off the center along +x,
                // -x, +z and -z.
                int ox = i == 0 ? radius - 2 : i == 1 ? 2 - radius : 0, oz = i == 2 ? radius - 2 : i == 3 ? 2 - radius : 0;
                chambers.add(new int[]{x + ox, centerY, z + oz, 10 + r.nextInt(4)});
            }
            // Every shell is laid before any hollowing, so a later shell can't refill air already
            // carved by an overlapping chamber.
            for (int[] chamber : chambers) shell(world, r, chamber, stone);
            for (int[] chamber : chambers) hollow(world, chamber);
        } else {
            int minTop = top, maxTop = top;
            // Samples the surface every 4 blocks; any sample for which func_76224_d holds, or a
            // height spread over 8, rejects the roost.
            for (int xx = x - radius; xx <= x + radius; xx += 4) for (int zz = z - radius; zz <= z + radius; zz += 4) {
                int y = world.func_72825_h(xx, zz); minTop = Math.min(minTop, y); maxTop = Math.max(maxTop, y);
                if (world.func_147439_a(xx, y, zz).func_149688_o().func_76224_d()) return false;
            }
            // Skip roost sites whose surface is too uneven.
            if (maxTop - minTop > 8) return false;
            // Inside the open disc (distance below the radius), replaces the three blocks under
            // the surface with the lair stone, but only natural ones.
            for (int xx = -radius; xx <= radius; xx++) for (int zz = -radius; zz <= radius; zz++) if (xx * xx + zz * zz < radius * radius) {
                int surface = world.func_72825_h(x + xx, z + zz);
                for (int y = surface - 3; y < surface; y++) if (natural(world.func_147439_a(x + xx, y, z + zz))) world.func_147465_d(x + xx, y, z + zz, stone, 0, 2);
            }
        }
        // The cave floor drops from centerY while the block below passes the air check, stopping
        // above y 2.
        int floor = cave ? centerY : top; if (cave) while (floor > 2 && world.func_147437_c(x, floor - 1, z)) floor--;
        for (int i = 0; i < 24; i++) {
            // The offsets run from -radius to radius-1 on each axis.
            int dx = x + r.nextInt(radius * 2) - radius, dz = z + r.nextInt(radius * 2) - radius;
            // Cave piles start 4 above the center and fall to the first supported spot.
            int y = cave ? centerY + 4 : world.func_72825_h(dx, dz); while (y > 2 && world.func_147437_c(dx, y - 1, dz)) y--;
            Block pile = DecorationCatalog.BLOCKS.get(cold ? "silverpile" : "goldpile");
            // Each pile gets metadata 1..7 and is only placed in an empty cell.
            if (pile != null && world.func_147437_c(dx, y, dz)) world.func_147465_d(dx, y, dz, pile, r.nextInt(7) + 1, 2);
        }
        // The chest sits three blocks along +x from the floor point, only if that cell is empty,
        // with stacks in slots 0, 3 and 8.
        if (world.func_147437_c(x + 3, floor, z)) {
            world.func_147465_d(x + 3, floor, z, Blocks.field_150486_ae, 0, 2);
            TileEntity te = world.func_147438_o(x + 3, floor, z);
            if (te instanceof TileEntityChest) { TileEntityChest chest = (TileEntityChest) te;
                chest.func_70299_a(0, new ItemStack(Items.field_151043_k, 4 + r.nextInt(9)));
                chest.func_70299_a(3, new ItemStack(Items.field_151042_j, 5 + r.nextInt(12)));
                chest.func_70299_a(8, new ItemStack(Items.field_151045_i, 1 + r.nextInt(3)));
            }
        }
        EntityLegacyDragon dragon = lightning ? new EntityLightningDragon(world) : cold ? new EntityIceDragon(world) : new EntityFireDragon(world);
        // Cave dragons are 75..124 days old, roost dragons 25..74.
        dragon.setAgeDays(cave ? 75 + r.nextInt(50) : 25 + r.nextInt(50)); dragon.setVariant(r.nextInt(4)); dragon.setHunger(50);
        // Places the dragon at the block center just above the floor and passes the floor point
        // with 40 to func_110171_b.
        dragon.func_70107_b(x + .5, floor + .1, z + .5); dragon.func_110171_b(x, floor, z, 40);
        // LairFemale is true only for female cave dragons.
        dragon.setMale(r.nextBoolean()); dragon.getEntityData().func_74757_a("LairFemale", cave && !dragon.isMale());
        dragon.getEntityData().func_74757_a("WorldgenDragon", true);
        world.func_72838_d(dragon); return true;
    }

    /**
     * Blocks made of one of these eight materials count as natural terrain for the site scan, the
     * shells and the roost paving.
     */
    private static boolean natural(Block block) {
        Material material = block.func_149688_o();
        return material == Material.field_151576_e || material == Material.field_151578_c || material == Material.field_151577_b || material == Material.field_151595_p
            || material == Material.field_151571_B || material == Material.field_151579_a || material == Material.field_151597_y || material == Material.field_151588_w;
    }

    /**
     * Fills an ellipsoid whose vertical axis is half the radius, since dy is weighted by 4; radius
     * 12 spans 25 blocks across and 13 tall. Skips y 5 and below and field_150357_h, and about one
     * block in 45 becomes field_150352_o.
     */
    private static void shell(World world, Random r, int[] c, Block stone) {
        int radius = c[3];
        for (int dx = -radius; dx <= radius; dx++) for (int dz = -radius; dz <= radius; dz++) for (int dy = -radius / 2; dy <= radius / 2; dy++) {
            if (dx * dx + dz * dz + dy * dy * 4 > radius * radius) continue;
            int x = c[0] + dx, y = c[1] + dy, z = c[2] + dz; Block block = world.func_147439_a(x, y, z);
            if (y > 5 && block != Blocks.field_150357_h && natural(block)) world.func_147465_d(x, y, z, r.nextInt(45) == 0 ? Blocks.field_150352_o : stone, 0, 2);
        }
    }

    /**
     * Carves an ellipsoid two smaller than the shell, starting one layer above its lowest row to
     * leave a floor. It sets every cell above y 5 to field_150350_a whatever was there.
     */
    private static void hollow(World world, int[] c) {
        int radius = c[3] - 2;
        for (int dx = -radius; dx <= radius; dx++) for (int dz = -radius; dz <= radius; dz++) for (int dy = -radius / 2 + 1; dy <= radius / 2; dy++)
            if (dx * dx + dz * dz + dy * dy * 4 <= radius * radius && c[1] + dy > 5) world.func_147465_d(c[0] + dx, c[1] + dy, c[2] + dz, Blocks.field_150350_a, 0, 2);
    }

    /**
     * Keys are "cx,cz" strings. done only grows, pending keeps insertion order, and created holds
     * the queue time of each pending key.
     */
    public static final class Saved extends WorldSavedData {
        public final Set<String> done = new HashSet<String>(), pending = new LinkedHashSet<String>();
        public final Map<String, Long> created = new HashMap<String, Long>();
        public Saved() { super("iceandfirelegacy_lairs"); } public Saved(String key) { super(key); }
        public static Saved get(World world) {
            // Loads the saved instance or registers a new one under the same name, so later calls
            // share one object.
            Saved data = (Saved) world.perWorldStorage.func_75742_a(Saved.class, "iceandfirelegacy_lairs");
            if (data == null) world.perWorldStorage.func_75745_a("iceandfirelegacy_lairs", data = new Saved());
            return data;
        }
        /**
         * created is rebuilt only for pending keys. A key with no stored time reads as 0, which
         * tick treats as expired once world time passes 1200.
         */
        @Override public void func_76184_a(NBTTagCompound tag) { read(tag, "Done", done); read(tag, "Pending", pending); created.clear(); NBTTagCompound times = tag.func_74775_l("Times"); for (String key : pending) created.put(key, times.func_74763_f(key)); }
        /**
         * List type 8 requests string tags.
         */
        private static void read(NBTTagCompound tag, String name, Set<String> out) { out.clear(); NBTTagList list = tag.func_150295_c(name, 8); for (int i = 0; i < list.func_74745_c(); i++) out.add(list.func_150307_f(i)); }
        /**
         * Only pending keys get times, and a key without one is written as 0.
         */
        @Override public void func_76187_b(NBTTagCompound tag) { write(tag, "Done", done); write(tag, "Pending", pending); NBTTagCompound times = new NBTTagCompound(); for (String key : pending) times.func_74772_a(key, created.containsKey(key) ? created.get(key) : 0); tag.func_74782_a("Times", times); }
        private static void write(NBTTagCompound tag, String name, Set<String> values) { NBTTagList list = new NBTTagList(); for (String value : values) list.func_74742_a(new NBTTagString(value)); tag.func_74782_a(name, list); }
    }
}
