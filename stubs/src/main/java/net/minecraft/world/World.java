// Stand-in for Minecraft 1.7.10's World (host): only what this mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.command.IEntitySelector;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/**
 * Blocks with metadata over a flat terrain (bedrock at y 0, stone to 59, dirt to 62, grass at
 * 63, air above), tile entities, entities, time, one biome and per-world saved data, all in
 * memory. Only changed blocks are stored.
 */
public class World implements net.minecraft.world.IBlockAccess {
    private static final int HEIGHT = 256;

    public boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public final Random field_73012_v;
    public EnumDifficulty field_73013_u = EnumDifficulty.NORMAL;
    /** Loaded entities (players included) and players. */
    public final List field_72996_f = new ArrayList();
    public final List field_73010_i = new ArrayList();
    public final MapStorage perWorldStorage = new MapStorage();

    /** Host settings: the biome everywhere, rain, spawn point, game rules. */
    public BiomeGenBase biome = BiomeGenBase.PLAINS;
    public boolean raining;
    public final ChunkCoordinates spawn = new ChunkCoordinates(0, 64, 0);
    public final GameRules gameRules = new GameRules();
    /** Host: ticks since the world began, and the time of day (0 to 23999 is one day; night from 13000 to 22999). */
    public long totalTime, dayTime;
    /** Host: whether loadChunk runs the registered world generators on a newly loaded chunk. */
    public boolean generateChunks = true;
    /** Host: told what a server world sends its clients; the start's client side sets it. */
    public Watcher watcher;
    private final long seed;
    private final IChunkProvider chunkProvider = new IChunkProvider() {
        @Override
        public boolean func_73149_a(int chunkX, int chunkZ) {
            return isChunkLoaded(chunkX, chunkZ);
        }
    };

    private final Map<Long, Cell> cells = new HashMap<Long, Cell>();
    private final Map<Long, TileEntity> tiles = new HashMap<Long, TileEntity>();
    private final Map<Long, Integer> lights = new HashMap<Long, Integer>();
    private final Set<Long> loadedChunks = new HashSet<Long>();

    /** Host: a server world for the overworld. */
    public World() {
        this(false, 0, 1L);
    }

    /** Host: a world for the side (remote = client), dimension and seed. */
    public World(boolean remote, int dimension, long seed) {
        this.field_72995_K = remote;
        this.field_73011_w = new WorldProvider(dimension);
        this.seed = seed;
        this.field_73012_v = new Random(seed);
    }

    /** Host: what a server world sends its clients: a changed or redrawn block, an entity's status byte. */
    public interface Watcher {
        void blockChanged(int x, int y, int z);

        void entityStatus(Entity entity, byte status);
    }

    // ---- blocks ----

    private static final class Cell {
        final Block block;
        final int meta;

        Cell(Block block, int meta) {
            this.block = block;
            this.meta = meta;
        }
    }

    private static long key(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
    }

    private static Block terrain(int y) {
        if (y == 0) return Blocks.field_150357_h;
        if (y < 60) return Blocks.field_150348_b;
        if (y < 63) return Blocks.field_150346_d;
        if (y == 63) return Blocks.field_150349_c;
        return Blocks.field_150350_a;
    }

    public Block func_147439_a(int x, int y, int z) {
        if (y < 0 || y >= HEIGHT) return Blocks.field_150350_a;
        Cell cell = cells.get(key(x, y, z));
        return cell != null ? cell.block : terrain(y);
    }

    public int func_72805_g(int x, int y, int z) {
        if (y < 0 || y >= HEIGHT) return 0;
        Cell cell = cells.get(key(x, y, z));
        return cell != null ? cell.meta : 0;
    }

    public boolean func_147437_c(int x, int y, int z) {
        return func_147439_a(x, y, z).func_149688_o() == Material.field_151579_a;
    }

    /**
     * Places a block with metadata (0 to 15). The replaced block is told through func_149749_a,
     * then loses its tile entity; a new block with a tile entity gets a fresh one. False when
     * outside the world or nothing changed.
     */
    public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
        // The flags are ignored: unlike the game, neighbours are never notified and the new block
        // is not told it was added.
        if (y < 0 || y >= HEIGHT) return false;
        meta &= 15;
        Block old = func_147439_a(x, y, z);
        int oldMeta = func_72805_g(x, y, z);
        if (old == block && oldMeta == meta) return false;
        long key = key(x, y, z);
        cells.put(key, new Cell(block, meta));
        if (block.lightValue > 0) lights.put(key, block.lightValue);
        else lights.remove(key);
        if (old != block) old.func_149749_a(this, x, y, z, old, oldMeta);
        if (old != block || !block.hasTileEntity(meta)) tiles.remove(key);
        if (block.hasTileEntity(meta) && !tiles.containsKey(key) && block instanceof ITileEntityProvider) {
            TileEntity tile = ((ITileEntityProvider) block).func_149915_a(this, meta);
            if (tile != null) setTileEntity(x, y, z, tile);
        }
        if (watcher != null) watcher.blockChanged(x, y, z);
        return true;
    }

    public boolean func_147468_f(int x, int y, int z) {
        return func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3);
    }

    /** Changes only the metadata of the block there; false outside the world or on air. */
    public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
        // Unlike the game, the flags are ignored, rewriting the same metadata still returns true,
        // and air is refused.
        if (y < 0 || y >= HEIGHT || func_147437_c(x, y, z)) return false;
        cells.put(key(x, y, z), new Cell(func_147439_a(x, y, z), meta & 15));
        if (watcher != null) watcher.blockChanged(x, y, z);
        return true;
    }

    /** Asks clients to redraw the block (and take its tile entity's description). */
    public void func_147471_g(int x, int y, int z) {
        if (watcher != null) watcher.blockChanged(x, y, z);
    }

    public int func_72940_L() {
        return HEIGHT;
    }

    /**
     * The y just above the highest block that blocks movement, leaves aside (-1 for none): as in
     * the game, liquids do not count.
     */
    public int func_72825_h(int x, int z) {
        for (int y = HEIGHT - 1; y > 0; y--) {
            Block block = func_147439_a(x, y, z);
            if (block.func_149688_o().func_76220_a() && block != Blocks.field_150362_t && block != Blocks.field_150361_u) return y + 1;
        }
        return -1;
    }

    /** The y just above the highest block that blocks movement or is liquid (-1 for none). */
    public int func_72874_g(int x, int z) {
        for (int y = HEIGHT - 1; y > 0; y--) {
            Material material = func_147439_a(x, y, z).func_149688_o();
            if (material.func_76220_a() || material.func_76224_d()) return y + 1;
        }
        return -1;
    }

    public BiomeGenBase func_72807_a(int x, int z) {
        return biome;
    }

    public ChunkCoordinates func_72861_E() {
        return new ChunkCoordinates(spawn.field_71574_a, spawn.field_71572_b, spawn.field_71573_c);
    }

    public GameRules func_82736_K() {
        return gameRules;
    }

    public long func_72905_C() {
        return seed;
    }

    // ---- chunks ----

    /** Answers which chunks are loaded; also handed to the world generators. */
    public IChunkProvider func_72863_F() {
        return chunkProvider;
    }

    private static long chunkKey(int cx, int cz) {
        return ((long) cx << 32) | (cz & 0xFFFFFFFFL);
    }

    /** Host: whether the chunk has been loaded. */
    public boolean isChunkLoaded(int cx, int cz) {
        return loadedChunks.contains(chunkKey(cx, cz));
    }

    /**
     * Host: loads the chunk; the first time, the registered world generators run on it (when
     * generateChunks is on). True when the chunk was newly loaded.
     */
    public boolean loadChunk(int cx, int cz) {
        if (!loadedChunks.add(chunkKey(cx, cz))) return false;
        if (generateChunks && !field_72995_K) {
            Random random = new Random(seed ^ (cx * 341873128712L + cz * 132897987541L));
            GameRegistry.generateWorld(random, cx, cz, this, chunkProvider, chunkProvider);
        }
        return true;
    }

    public Chunk func_72964_e(int cx, int cz) {
        loadChunk(cx, cz);
        // A new object on every call; the game returns the same loaded chunk.
        return new Chunk(cx, cz);
    }

    public boolean func_72899_e(int x, int y, int z) {
        return y >= 0 && y < HEIGHT && isChunkLoaded(x >> 4, z >> 4);
    }

    /** Whether every chunk touching the block box is loaded; false when the box leaves the world height. */
    public boolean func_72904_c(int x0, int y0, int z0, int x1, int y1, int z1) {
        if (y1 < 0 || y0 >= HEIGHT) return false;
        for (int cx = x0 >> 4; cx <= x1 >> 4; cx++) {
            for (int cz = z0 >> 4; cz <= z1 >> 4; cz++) {
                if (!isChunkLoaded(cx, cz)) return false;
            }
        }
        return true;
    }

    // ---- tile entities ----

    public TileEntity func_147438_o(int x, int y, int z) {
        return tiles.get(key(x, y, z));
    }

    /** Host: puts a tile entity at the position, giving it this world and the coordinates. */
    public void setTileEntity(int x, int y, int z, TileEntity tile) {
        tile.field_145850_b = this;
        tile.field_145851_c = x;
        tile.field_145848_d = y;
        tile.field_145849_e = z;
        tiles.put(key(x, y, z), tile);
    }

    public void func_147475_p(int x, int y, int z) {
        tiles.remove(key(x, y, z));
    }

    // ---- time, light, sky, weather ----

    public long func_82737_E() {
        return totalTime;
    }

    private boolean night() {
        long time = Math.floorMod(dayTime, 24000L);
        return time >= 13000L && time < 23000L;
    }

    /** How much the sky light is dimmed now: none by day, 11 at night. */
    private int skyDimming() {
        // The game dims gradually with the sun's angle, rain and thunder; here it jumps between 0
        // and 11.
        return night() ? 11 : 0;
    }

    public boolean func_72935_r() {
        return skyDimming() < 4;
    }

    public boolean func_72896_J() {
        return raining;
    }

    /** Whether no block that stops light stands at or above the position. */
    public boolean func_72937_j(int x, int y, int z) {
        for (int above = HEIGHT - 1; above >= y; above--) {
            if (func_147439_a(x, above, z).lightOpacity > 0) return false;
        }
        return true;
    }

    /** Host: sky light at the position: 15 under open sky, 0 below anything that stops light. */
    public int skyLight(int x, int y, int z) {
        return func_72937_j(x, y, z) ? 15 : 0;
    }

    /** Host: block light: the brightest light-giving block, less one per block of distance. */
    public int blockLight(int x, int y, int z) {
        int best = 0;
        for (Map.Entry<Long, Integer> light : lights.entrySet()) {
            long k = light.getKey();
            int lx = (int) (k >> 38) << 6 >> 6, lz = (int) (k >> 12) << 6 >> 6, ly = (int) (k & 0xFFF);
            // Distance is counted straight through blocks here, while the game spreads light
            // around opaque ones.
            int level = light.getValue() - Math.abs(lx - x) - Math.abs(ly - y) - Math.abs(lz - z);
            if (level > best) best = level;
        }
        return best;
    }

    /** The light at the position: sky light dimmed by the time of day, or block light if brighter. */
    public int func_72957_l(int x, int y, int z) {
        if (y < 0) return 0;
        return Math.max(skyLight(x, y, z) - skyDimming(), blockLight(x, y, z));
    }

    // ---- entities ----

    /** Adds the entity (players also to the player list) unless EntityJoinWorldEvent is canceled. */
    public boolean func_72838_d(Entity entity) {
        // Unlike the game, the entity is added even when its chunk is not loaded.
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer) field_73010_i.add(entity);
        return true;
    }

    public Entity func_73045_a(int id) {
        for (Object o : field_72996_f) {
            if (((Entity) o).func_145782_y() == id) return (Entity) o;
        }
        return null;
    }

    public EntityPlayer func_152378_a(UUID id) {
        for (Object o : field_73010_i) {
            if (((EntityPlayer) o).func_110124_au().equals(id)) return (EntityPlayer) o;
        }
        return null;
    }

    public EntityPlayer func_72924_a(String name) {
        for (Object o : field_73010_i) {
            if (((EntityPlayer) o).name().equals(name)) return (EntityPlayer) o;
        }
        return null;
    }

    /** The nearest player within the distance (any distance when negative). */
    public EntityPlayer func_72890_a(Entity entity, double distance) {
        return closestPlayer(entity, distance, false);
    }

    /** The nearest player within the distance that can be hurt (not in creative's no-damage mode). */
    public EntityPlayer func_72856_b(Entity entity, double distance) {
        return closestPlayer(entity, distance, true);
    }

    private EntityPlayer closestPlayer(Entity entity, double distance, boolean vulnerable) {
        EntityPlayer best = null;
        double bestSq = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Object o : field_73010_i) {
            EntityPlayer player = (EntityPlayer) o;
            // The game also shortens the range for sneaking or invisible players; this stub does
            // not.
            if (vulnerable && (player.field_71075_bZ.field_75102_a || !player.func_70089_S())) continue;
            double d = player.func_70092_e(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
            if (d < bestSq) {
                bestSq = d;
                best = player;
            }
        }
        return best;
    }

    /** Loaded entities of the class whose box meets the given box. */
    public List func_72872_a(Class type, AxisAlignedBB box) {
        return getEntitiesWithinAABB(type, box, null);
    }

    /** Host: as func_72872_a, keeping only entities the selector accepts (all when it is null). */
    public List getEntitiesWithinAABB(Class type, AxisAlignedBB box, IEntitySelector selector) {
        List found = new ArrayList();
        for (Object o : field_72996_f) {
            Entity e = (Entity) o;
            if (type.isInstance(e) && e.field_70121_D.intersects(box) && (selector == null || selector.func_82704_a(e))) found.add(e);
        }
        return found;
    }

    /** True when no live entity's box meets the box. */
    public boolean func_72855_b(AxisAlignedBB box) {
        return func_72917_a(box, null);
    }

    /** True when no live entity other than this one, its rider or its mount meets the box. */
    public boolean func_72917_a(AxisAlignedBB box, Entity except) {
        for (Object o : field_72996_f) {
            Entity e = (Entity) o;
            // The game counts only entities that block spawning; this stub counts every live one.
            if (e.field_70128_L || except != null && (e == except || e == except.field_70153_n || e == except.field_70154_o)) continue;
            if (e.field_70121_D.intersects(box)) return false;
        }
        return true;
    }

    /** Server-to-client entity status: handed to the watcher (the client copy's func_70103_a). */
    public void func_72960_a(Entity entity, byte status) {
        if (watcher != null) watcher.entityStatus(entity, status);
    }

    // ---- collision and liquids ----

    /** The collision boxes of the blocks that meet the box. */
    public List func_72945_a(Entity entity, AxisAlignedBB box) {
        List found = new ArrayList();
        int x0 = MathHelper.func_76128_c(box.field_72340_a), x1 = MathHelper.func_76128_c(box.field_72336_d + 1.0D);
        int y0 = MathHelper.func_76128_c(box.field_72338_b) - 1, y1 = MathHelper.func_76128_c(box.field_72337_e + 1.0D);
        int z0 = MathHelper.func_76128_c(box.field_72339_c), z1 = MathHelper.func_76128_c(box.field_72334_f + 1.0D);
        for (int x = x0; x < x1; x++) {
            for (int z = z0; z < z1; z++) {
                for (int y = Math.max(0, y0); y < Math.min(HEIGHT, y1); y++) {
                    Block block = func_147439_a(x, y, z);
                    if (block == Blocks.field_150350_a) continue;
                    // The game gathers boxes through each block's list method, which may add
                    // several, and also adds nearby entities' boxes; here each block gives one
                    // box.
                    AxisAlignedBB collision = block.func_149668_a(this, x, y, z);
                    if (collision != null && collision.intersects(box)) found.add(collision);
                }
            }
        }
        return found;
    }

    public boolean func_72953_d(AxisAlignedBB box) {
        return findInBox(box, null, true);
    }

    private boolean findInBox(AxisAlignedBB box, Material material, boolean anyLiquid) {
        int x0 = MathHelper.func_76128_c(box.field_72340_a), x1 = MathHelper.func_76128_c(box.field_72336_d + 1.0D);
        int y0 = MathHelper.func_76128_c(box.field_72338_b), y1 = MathHelper.func_76128_c(box.field_72337_e + 1.0D);
        int z0 = MathHelper.func_76128_c(box.field_72339_c), z1 = MathHelper.func_76128_c(box.field_72334_f + 1.0D);
        for (int x = x0; x < x1; x++) {
            for (int y = Math.max(0, y0); y < Math.min(HEIGHT, y1); y++) {
                for (int z = z0; z < z1; z++) {
                    Material m = func_147439_a(x, y, z).func_149688_o();
                    if (anyLiquid ? m.func_76224_d() : m == material) return true;
                }
            }
        }
        return false;
    }

    // ---- ray trace ----

    /** The first block (liquids passed through) the segment from a to b hits, or null. */
    public MovingObjectPosition func_72933_a(Vec3 a, Vec3 b) {
        return rayTrace(a, b, false);
    }

    /**
     * Host: walks the cells along the segment and returns the first non-air block whose bounds
     * the segment meets; liquids count only when asked.
     */
    public MovingObjectPosition rayTrace(Vec3 a, Vec3 b, boolean liquids) {
        double dx = b.field_72450_a - a.field_72450_a, dy = b.field_72448_b - a.field_72448_b, dz = b.field_72449_c - a.field_72449_c;
        int x = MathHelper.func_76128_c(a.field_72450_a), y = MathHelper.func_76128_c(a.field_72448_b), z = MathHelper.func_76128_c(a.field_72449_c);
        int ex = MathHelper.func_76128_c(b.field_72450_a), ey = MathHelper.func_76128_c(b.field_72448_b), ez = MathHelper.func_76128_c(b.field_72449_c);
        int sx = dx > 0 ? 1 : -1, sy = dy > 0 ? 1 : -1, sz = dz > 0 ? 1 : -1;
        // Segment fraction at which the next cell boundary on each axis is crossed, and per cell.
        double tx = dx == 0 ? Double.MAX_VALUE : ((dx > 0 ? x + 1 : x) - a.field_72450_a) / dx;
        double ty = dy == 0 ? Double.MAX_VALUE : ((dy > 0 ? y + 1 : y) - a.field_72448_b) / dy;
        double tz = dz == 0 ? Double.MAX_VALUE : ((dz > 0 ? z + 1 : z) - a.field_72449_c) / dz;
        double stepX = dx == 0 ? Double.MAX_VALUE : Math.abs(1 / dx), stepY = dy == 0 ? Double.MAX_VALUE : Math.abs(1 / dy), stepZ = dz == 0 ? Double.MAX_VALUE : Math.abs(1 / dz);
        int cells = Math.abs(ex - x) + Math.abs(ey - y) + Math.abs(ez - z) + 1;
        double ax = a.field_72450_a, ay = a.field_72448_b, az = a.field_72449_c, crossed;
        for (int i = 0; i < cells; i++) {
            MovingObjectPosition hit = hitBlock(x, y, z, a, b, liquids);
            if (hit != null) return hit;
            if (tx <= ty && tx <= tz) {
                crossed = tx;
                x += sx;
                tx += stepX;
            } else if (ty <= tz) {
                crossed = ty;
                y += sy;
                ty += stepY;
            } else {
                crossed = tz;
                z += sz;
                tz += stepZ;
            }
            // As in the game, the start vector itself is moved on to each cell boundary crossed.
            if (i + 1 < cells) {
                a.field_72450_a = ax + dx * crossed;
                a.field_72448_b = ay + dy * crossed;
                a.field_72449_c = az + dz * crossed;
            }
        }
        return null;
    }

    private MovingObjectPosition hitBlock(int x, int y, int z, Vec3 a, Vec3 b, boolean liquids) {
        if (y < 0 || y >= HEIGHT) return null;
        Block block = func_147439_a(x, y, z);
        Material material = block.func_149688_o();
        if (material == Material.field_151579_a || material.func_76224_d() && !liquids) return null;
        block.func_149719_a(this, x, y, z);
        AxisAlignedBB bounds = AxisAlignedBB.func_72330_a(x + block.minX, y + block.minY, z + block.minZ, x + block.maxX, y + block.maxY, z + block.maxZ);
        MovingObjectPosition hit = bounds.func_72327_a(a, b);
        if (hit == null) return null;
        return new MovingObjectPosition(x, y, z, hit.field_72310_e, hit.field_72307_f);
    }

    // ---- players and blocks ----

    /** Whether the player may change the block; the stand-in has no spawn protection. */
    public boolean func_72962_a(EntityPlayer player, int x, int y, int z) {
        return true;
    }

    /**
     * Host: a player breaks the block: it is removed through removedByPlayer and, unless the player
     * is in creative mode, drops through func_149636_a. True when the block was removed.
     */
    public boolean harvest(EntityPlayer player, int x, int y, int z) {
        Block block = func_147439_a(x, y, z);
        int meta = func_72805_g(x, y, z);
        boolean drops = !player.field_71075_bZ.field_75098_d;
        boolean removed = block.removedByPlayer(this, player, x, y, z, drops);
        if (removed && drops) block.func_149636_a(this, player, x, y, z, meta);
        return removed;
    }

    // ---- sounds and particles: nothing to hear or see ----

    public void func_72908_a(double x, double y, double z, String sound, float volume, float pitch) {
    }

    public void func_72956_a(Entity entity, String sound, float volume, float pitch) {
    }

    public void func_72869_a(String particle, double x, double y, double z, double mx, double my, double mz) {
    }

    // ---- tick ----

    /**
     * Host: one world tick: WorldTickEvent START, time advances, every live entity updates, tile
     * entities update, dead entities leave, WorldTickEvent END.
     */
    public void tick() {
        Side side = field_72995_K ? Side.CLIENT : Side.SERVER;
        FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(side, TickEvent.Phase.START, this));
        totalTime++;
        dayTime++;
        for (Object o : new ArrayList(field_72996_f)) {
            Entity entity = (Entity) o;
            if (!entity.field_70128_L) entity.worldTick();
        }
        for (TileEntity tile : new ArrayList<TileEntity>(tiles.values())) {
            if (tiles.get(key(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e)) == tile) tile.func_145845_h();
        }
        field_72996_f.removeIf(o -> ((Entity) o).field_70128_L);
        field_73010_i.removeIf(o -> ((Entity) o).field_70128_L);
        FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(side, TickEvent.Phase.END, this));
    }
}
