/*
 * Spawns wild creatures near players on a timer, with one Rule per entity class deciding where,
 * when and how many. defaults() builds the rules from the creature and boss catalogs and sets
 * placement and biome presets based on each name, and configure() then applies config values over
 * them. Every interval ticks the world-tick handler picks a random player, a point on a ring
 * around them, a weighted eligible rule and a height, and calls attempt() for each group member.
 * attempt() enforces the caps and checks safe() before adding the entity. Per-world cooldowns are
 * kept in NEXT; other code can ask naturalEnabled() and worldgen() before structure spawns.
 */
package garrezo.iceandfirelegacy.world;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.MathHelper;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.config.Configuration;

import garrezo.iceandfirelegacy.EntityDreadQueen;
import garrezo.iceandfirelegacy.EntityFireDragon;
import garrezo.iceandfirelegacy.EntityIceDragon;
import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.EntityLightningDragon;
import garrezo.iceandfirelegacy.EntityQueenUndeadDragon;
import garrezo.iceandfirelegacy.EntityTideDragon;
import garrezo.iceandfirelegacy.EntityUndeadDragon;
import garrezo.iceandfirelegacy.boss.BossContent;
import garrezo.iceandfirelegacy.creature.CreatureCatalog;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;

/** Recurring natural spawns around players, driven by per-species rules read from the config. */
public final class SpawnDirector {
    /**
     * Keyed by exact entity class, in insertion order, which sets both the order of the config
     * categories and the order of the weighted walk in tick. The caps in attempt() count an entity
     * only when its exact class is a key.
     */
    public static final Map<Class<?>, Rule> RULES = new LinkedHashMap<>();
    /**
     * configure() overwrites these with the config values. The config clamps maxDistance to at
     * least minDistance + 1, so the ring width in tick is never zero.
     */
    public static boolean enabled = true; public static int interval = 200, attempts = 3, globalCap = 64, minDistance = 32, maxDistance = 80, spawnProtection = 256; public static File configFile;
    /**
     * cooldown is in seconds and tick multiplies it by 20. territory becomes the home radius of
     * spawned EntityCreatures. worldgenChance is a percentage used only by worldgen().
     */
    public static final class Rule { public String id, name, mode = "GROUND", time = "ANY"; public Class<? extends Entity> type; public boolean enabled = true, ambient = true, hostile = true; public int weight = 5, groupMin = 1, groupMax = 1, localCap = 3, dimensionCap = 12, minY = 5, maxY = 240, minLight = 0, maxLight = 15, cooldown = 60, worldgenChance = 100, aggroRange = 24, territory = 96, lostSight = 10; public int[] dimensions = {0}; public String[] biomes = new String[0];
        /**
         * Linear scan; an empty array matches no dimension, so the rule can never pass.
         */
        public boolean dimension(int d) { for (int v : dimensions) if (v == d) return true; return false; }
        /**
         * An empty list allows every biome. An "id:N" entry matches the biome with numeric id N.
         * Any other entry is upper-cased and looked up as a BiomeDictionary type. Entries that do
         * not parse are skipped without error, so {"id:x", "SANDY"} acts like {"SANDY"}.
         */
        public boolean biome(BiomeGenBase b) { if (biomes.length == 0) return true; for (String name : biomes) { if (name.startsWith("id:")) { try { if (b.field_76756_M == Integer.parseInt(name.substring(3))) return true; } catch (NumberFormatException ignored) {} } else try { if (BiomeDictionary.isBiomeOfType(b, BiomeDictionary.Type.valueOf(name.toUpperCase(Locale.ROOT)))) return true; } catch (IllegalArgumentException ignored) {} } return false; } }
    /**
     * Per world, the world time at which each species may be chosen again. Weak keys let an
     * unloaded World be collected.
     */
    private static final Map<World, Map<Class<?>, Long>> NEXT = new WeakHashMap<>();
    /**
     * Returns null for unregistered classes, which naturalEnabled and worldgen treat as
     * unrestricted.
     */
    public static Rule rule(Class<?> c) { return RULES.get(c); }
    /** Clears the per-world next-eligible-tick table; the rules are kept. */
    public static void clear() { NEXT.clear(); }

    /**
     * Clears first so a repeated configure() does not keep stale rules. Rules are built only from
     * what the catalogs hold at call time. A later add for a class already present replaces its
     * rule but keeps the original map position.
     */
    public static void defaults() { RULES.clear();
        for (Map.Entry<String, Class<? extends Entity>> e : CreatureCatalog.TYPES.entrySet()) add("iceandfire", e.getKey(), e.getValue());
        // Only EntityLiving subclasses are added, because attempt() casts the new instance to
        // EntityLiving.
        for (Map.Entry<String, Class<? extends Entity>> e : BossContent.types().entrySet()) if (EntityLiving.class.isAssignableFrom(e.getValue()) && !e.getKey().equals("PurplePower")) add("orespawn", e.getKey(), e.getValue());
        add("dragon", "FireDragon", EntityFireDragon.class); add("dragon", "IceDragon", EntityIceDragon.class); add("dragon", "LightningDragon", EntityLightningDragon.class); add("dragon", "TideDragon", EntityTideDragon.class); add("dragon", "UndeadDragon", EntityUndeadDragon.class); add("encounter", "DreadQueen", EntityDreadQueen.class); add("encounter", "Revenant", EntityQueenUndeadDragon.class);
    }
    /**
     * The id is the group plus the lowercased name with each run of other characters turned into
     * "_", e.g. "orespawn" and "The Kraken" give "orespawn.the_kraken". The checks run in order,
     * so later ones override earlier ones. For IceDragon, biomes become COLD and SNOWY; the dragon
     * block then sets weight 1, caps 1 and 4, cooldown 600 and keeps those biomes, while the
     * encounter group clears its biomes to allow all. The orespawn night preset depends on
     * hostile, so it has to come after the lines that clear hostile.
     */
    private static void add(String group, String name, Class<? extends Entity> type) { Rule r = new Rule(); r.name = name; r.type = type; r.id = group + "." + name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_"); String n = name.toLowerCase(Locale.ROOT); r.biomes = new String[] { "FOREST", "PLAINS" }; if (n.contains("hippogryph") || n.contains("leon") || n.contains("cephadrome")) { r.mode = "AIR"; r.biomes = new String[] { "MOUNTAIN", "HILLS" }; } if (n.contains("amphithere")) { r.mode = "AIR"; r.biomes = new String[] { "JUNGLE" }; } if (n.contains("pixie") || n.equals("bird") || n.equals("butterfly")) { r.mode = "AIR"; r.time = "DAY"; r.hostile = false; r.groupMax = 3; r.localCap = 6; } if (n.contains("hippocampus") || n.contains("seaserpent") || n.equals("tidedragon")) { r.mode = "WATER"; r.biomes = new String[] { "OCEAN", "RIVER" }; } if (n.equals("brutalfly")) r.mode = "AIR"; if (n.equals("the kraken")) { r.mode = "AIR"; r.biomes = new String[] { "OCEAN" }; } if (n.contains("siren") || n.contains("gorgon")) r.biomes = new String[] { "BEACH" }; if (n.contains("hydra") || n.contains("basilisk") || n.contains("stymphalian") || n.equals("spit bug") || n.equals("jumpy bug")) r.biomes = new String[] { "SWAMP" }; if (n.contains("myrmex") || n.equals("triffid") || n.equals("caterkiller")) r.biomes = new String[] { "JUNGLE", "SANDY" }; if (n.equals("deathworm") || n.equals("cockatrice") || n.equals("nightmare")) r.biomes = new String[] { "SANDY" }; if (n.equals("troll")) { r.mode = "CAVE"; r.biomes = new String[] { "MOUNTAIN", "HILLS" }; } if (n.endsWith(" worm")) { r.mode = "CAVE"; r.biomes = new String[0]; r.maxY = 48; } if (n.contains("snow") || n.contains("dread") || n.equals("icedragon")) r.biomes = new String[] { "COLD", "SNOWY" }; if (n.equals("lightningdragon")) r.biomes = new String[] { "SAVANNA", "JUNGLE" }; if (n.equals("undeaddragon")) { r.mode = "CAVE"; r.biomes = new String[0]; r.maxY = 40; } if (n.equals("hippogryph") || n.equals("hippocampus") || n.contains("snow")) r.hostile = false; if (group.equals("orespawn") && r.hostile) { r.weight = 2; r.localCap = 1; r.dimensionCap = 3; r.cooldown = 300; r.time = "NIGHT"; } if (n.contains("prince") || n.contains("princess")) { r.ambient = false; r.hostile = false; } if (n.contains("myrmex") || n.contains("dread") || n.equals("gorgon") || n.equals("hydra") || group.equals("dragon") || group.equals("encounter")) r.ambient = false; if (group.equals("dragon") || group.equals("encounter")) { r.localCap = 1; r.dimensionCap = 4; r.weight = 1; r.cooldown = 600; r.biomes = group.equals("encounter") ? new String[0] : r.biomes; } RULES.put(type, r); }
    /**
     * Rebuilding defaults before loading means every config default comes from the fresh presets.
     */
    public static void configure(File file) { configFile = file; defaults(); Configuration c = new Configuration(file); c.load();
        // The lower bound on maximumPlayerDistance relies on minDistance having just been read.
        enabled = c.getBoolean("enabled", "general", true, "Enable recurring encounters in loaded chunks. Does not disable structures or spawn eggs."); interval = c.getInt("intervalTicks", "general", 200, 20, 72000, "Ticks between a bounded spawn cycle in each dimension."); attempts = c.getInt("attemptsPerCycle", "general", 3, 1, 16, "Total candidate sites per dimension, not per player."); globalCap = c.getInt("loadedWildCap", "general", 64, 1, 1000, "Cap on loaded wild registered creatures; owned/tamed mobs do not consume it."); minDistance = c.getInt("minimumPlayerDistance", "general", 32, 24, 128, "Minimum distance from every player."); maxDistance = c.getInt("maximumPlayerDistance", "general", 80, minDistance + 1, 256, "Maximum candidate distance from the selected player."); spawnProtection = c.getInt("worldSpawnProtection", "general", 256, 0, 8192, "No recurring encounters inside this radius around world spawn.");
        // Each species gets the category "species." + id. minimumGroup and worldgenChancePercent
        // use fixed defaults rather than the rule's own value. maximumGroup is bounded below by
        // groupMin, so the group roll in tick stays positive. Unknown placement or time strings
        // fall back to GROUND or ANY.
        for (Rule r : RULES.values()) { String cat = "species." + r.id; r.enabled = c.getBoolean("enabled", cat, true, "Allow this species in natural generation. Does not remove existing mobs, disable eggs or cancel scripted boss summons."); r.ambient = c.getBoolean("recurringSpawns", cat, r.ambient, "Allow loaded-chunk encounters. Colony members and structure/quest bosses default to structure or scripted spawning only."); r.weight = c.getInt("weight", cat, r.weight, 0, 1000, "Relative selection weight among eligible species. Zero disables recurring selection."); r.groupMin = c.getInt("minimumGroup", cat, 1, 1, 8, "Minimum requested group; actual group may be smaller if sites/caps reject members."); r.groupMax = c.getInt("maximumGroup", cat, r.groupMax, r.groupMin, 8, "Maximum requested group."); r.localCap = c.getInt("localCap", cat, r.localCap, 1, 64, "Maximum loaded wild members within 96 blocks of a recurring candidate."); r.dimensionCap = c.getInt("dimensionCap", cat, r.dimensionCap, 1, 1000, "Maximum loaded wild members per dimension for recurring encounters."); r.cooldown = c.getInt("cooldownSeconds", cat, r.cooldown, 0, 36000, "Minimum delay per species and dimension after a successful recurring encounter."); r.worldgenChance = c.getInt("worldgenChancePercent", cat, 100, 0, 100, "Additional chance gate on existing lair/nest/den population; zero disables this species there."); r.dimensions = c.get(cat, "dimensionIds", r.dimensions, "Dimensions where natural generation is allowed.").getIntList(); r.biomes = c.get(cat, "biomes", r.biomes, "Recurring biome allowlist: Forge biome types or id:NUMBER; empty allows all.").getStringList(); r.mode = c.getString("placement", cat, r.mode, "GROUND, WATER, AIR or CAVE.").toUpperCase(Locale.ROOT); if (!Arrays.asList("GROUND", "WATER", "AIR", "CAVE").contains(r.mode)) r.mode = "GROUND"; r.time = c.getString("time", cat, r.time, "ANY, DAY or NIGHT.").toUpperCase(Locale.ROOT); if (!Arrays.asList("ANY", "DAY", "NIGHT").contains(r.time)) r.time = "ANY";
            // maxY is bounded below by minY, which keeps the CAVE height roll in tick non-empty.
            r.minY = c.getInt("minimumY", cat, r.minY, 1, 250, "Minimum spawn height."); r.maxY = c.getInt("maximumY", cat, r.maxY, r.minY, 250, "Maximum spawn height.");
            // Light bounds use fixed defaults of 0 and 15, with maximum never below minimum.
            r.minLight = c.getInt("minimumLight", cat, 0, 0, 15, "Minimum block light."); r.maxLight = c.getInt("maximumLight", cat, 15, r.minLight, 15, "Maximum block light.");
            r.aggroRange = c.getInt("aggroRange", cat, r.aggroRange, 0, 96, "Orespawn shared AI player acquisition radius; zero disables shared acquisition."); r.territory = c.getInt("territoryRadius", cat, r.territory, 16, 256, "Orespawn shared AI home/target leash."); r.lostSight = c.getInt("lostSightSeconds", cat, 10, 1, 120, "Orespawn shared AI target memory."); }
        // Writes the file only when loading added keys or corrected values.
        if (c.hasChanged()) c.save(); }
    /**
     * Unregistered types are always allowed. Otherwise the rule must be enabled and list the
     * world's dimension; ambient, weight and biome are not checked.
     */
    public static boolean naturalEnabled(Class<?> type, World w) { Rule r = rule(type); return r == null || r.enabled && r.dimension(w.field_73011_w.field_76574_g); }
    /**
     * nextInt(100) yields 0 to 99, so a chance of 25 passes on 25 of the 100 values and 100 always
     * passes; the explicit > 0 check turns 0 into a refusal.
     */
    public static boolean worldgen(Class<?> type, World w, Random random) { Rule r = rule(type); return r == null || r.enabled && r.dimension(w.field_73011_w.field_76574_g) && r.worldgenChance > 0 && random.nextInt(100) < r.worldgenChance; }
    /**
     * Counts living, alive entities, and excludes tameable ones that are tamed.
     */
    public static boolean wild(Entity e) { return e instanceof EntityLiving && e.func_70089_S() && (!(e instanceof EntityTameable) || !((EntityTameable) e).func_70909_n()); }
    /**
     * Hostile rules are blocked on peaceful. DAY needs daytime and NIGHT needs its absence, while
     * ANY passes both time checks.
     */
    public static boolean eligible(Rule r, World w, BiomeGenBase biome) { return r.enabled && r.ambient && r.weight > 0 && r.dimension(w.field_73011_w.field_76574_g) && r.biome(biome) && (!r.hostile || w.field_73013_u != EnumDifficulty.PEACEFUL) && (!r.time.equals("DAY") || w.func_72935_r()) && (!r.time.equals("NIGHT") || !w.func_72935_r()); }
    /**
     * Needs a positioned entity, since every test reads its bounding box. In order it requires
     * loaded chunks around a footprint of half the width plus one, a box within heights 1 to 255,
     * no block or entity overlap, then y and block light within the rule's ranges. For WATER,
     * every block from the feet to the top of the box must be water. Other modes reject any
     * liquid, need a solid block below unless AIR, and for CAVE reject a spot that can see the
     * sky.
     */
    public static boolean safe(World w, EntityLiving e, Rule r) { AxisAlignedBB b = e.field_70121_D; if (!DragonLairs.footprintLoaded(w, MathHelper.func_76128_c(e.field_70165_t), MathHelper.func_76128_c(e.field_70161_v), (int) Math.ceil(e.field_70130_N / 2F) + 1) || b.field_72338_b < 1D || b.field_72337_e >= 255D || !w.func_72945_a(e, b).isEmpty() || !w.func_72855_b(b)) return false; int x = MathHelper.func_76128_c(e.field_70165_t), y = MathHelper.func_76128_c(e.field_70163_u), z = MathHelper.func_76128_c(e.field_70161_v); if (y < r.minY || y > r.maxY) return false; int light = w.func_72957_l(x, y, z); if (light < r.minLight || light > r.maxLight) return false; if (r.mode.equals("WATER")) { for (int xx = MathHelper.func_76128_c(b.field_72340_a); xx <= MathHelper.func_76128_c(b.field_72336_d); xx++) for (int zz = MathHelper.func_76128_c(b.field_72339_c); zz <= MathHelper.func_76128_c(b.field_72334_f); zz++) for (int yy = y; yy <= MathHelper.func_76128_c(b.field_72337_e); yy++) if (w.func_147439_a(xx, yy, zz).func_149688_o() != Material.field_151586_h) return false; } else { if (w.func_72953_d(b)) return false; if (!r.mode.equals("AIR") && !w.func_147439_a(x, y - 1, z).func_149688_o().func_76220_a()) return false; if (r.mode.equals("CAVE") && w.func_72937_j(x, y, z)) return false; } return true; }
    /**
     * Compares squared distances: spawn protection is horizontal only, while the player check is
     * 3D against every player, not just the one tick selected.
     */
    private static boolean farEnough(World w, double x, double y, double z) { ChunkCoordinates spawn = w.func_72861_E(); double dx = x - spawn.field_71574_a, dz = z - spawn.field_71573_c; if (dx * dx + dz * dz < (double) spawnProtection * spawnProtection) return false; for (Object o : w.field_73010_i) if (((EntityPlayer) o).func_70092_e(x, y, z) < (double) minDistance * minDistance) return false; return true; }
    /**
     * Counts in one pass over loaded entities. With localCap 3, three wild members already within
     * 96 blocks reject the site. Legacy dragons get an age of 50 to 74 days and a variant from 0
     * to 3. The entity is moved to the block centre before safe() reads its box. Myrmex get
     * variant 1 in jungle and 0 elsewhere. The NBT flag marks the spawn as natural. A missing
     * World constructor throws IllegalStateException instead of returning false.
     */
    public static boolean attempt(World w, Rule r, int x, int y, int z) { if (!DragonLairs.footprintLoaded(w, x, z, 2) || !eligible(r, w, w.func_72807_a(x, z)) || !farEnough(w, x, y, z)) return false; int all = 0, same = 0, near = 0; for (Object o : w.field_72996_f) { Entity e = (Entity) o; if (RULES.containsKey(e.getClass()) && wild(e)) { ++all; if (e.getClass() == r.type) { ++same; if (e.func_70092_e(x, y, z) < 96D * 96D) ++near; } } } if (all >= globalCap || same >= r.dimensionCap || near >= r.localCap) return false; try { EntityLiving e = (EntityLiving) r.type.getConstructor(World.class).newInstance(w); if (e instanceof EntityLegacyDragon) { EntityLegacyDragon d = (EntityLegacyDragon) e; d.setAgeDays(50 + w.field_73012_v.nextInt(25)); d.setVariant(w.field_73012_v.nextInt(4)); } e.func_70107_b(x + .5D, y, z + .5D); if (!safe(w, e, r)) return false; if (e instanceof EntityIafCreature) { EntityIafCreature c = (EntityIafCreature) e; if (c.kind.name().startsWith("MYRMEX")) c.setVariant(BiomeDictionary.isBiomeOfType(w.func_72807_a(x, z), BiomeDictionary.Type.JUNGLE) ? 1 : 0); } e.getEntityData().func_74757_a("LegacyNaturalSpawn", true); if (e instanceof EntityCreature) ((EntityCreature) e).func_110171_b(x, y, z, r.territory); return w.func_72838_d(e); } catch (ReflectiveOperationException ex) { throw new IllegalStateException("Cannot spawn " + r.id, ex); } }
    /**
     * Runs only server-side at END phase, when total world time is a multiple of interval, mob
     * spawning is on and a player is present. Weighted pick example: with weights 5, 2 and 1
     * (total 8), a roll of 6 becomes 1 and then -1, so the second rule wins. AIR goes 8 to 19
     * blocks above the height lookup and WATER 3 to 7 below its own. CAVE rolls a y in [minY,
     * maxY] and steps down at most 16 blocks, not below minY, until it finds air over a solid
     * block. The first member sits at the centre and the others within 4 blocks; GROUND recomputes
     * the height per member. The cooldown starts only if at least one member spawned.
     */
    @SubscribeEvent public void tick(TickEvent.WorldTickEvent event) { World w = event.world; if (event.phase != TickEvent.Phase.END || w.field_72995_K || !enabled || w.func_82737_E() % interval != 0 || !w.func_82736_K().func_82766_b("doMobSpawning") || w.field_73010_i.isEmpty()) return; Map<Class<?>, Long> next = NEXT.get(w); if (next == null) NEXT.put(w, next = new HashMap<>()); for (int i = 0; i < attempts; i++) { EntityPlayer player = (EntityPlayer) w.field_73010_i.get(w.field_73012_v.nextInt(w.field_73010_i.size())); if (!player.func_70089_S()) continue; double angle = w.field_73012_v.nextDouble() * Math.PI * 2D; double range = minDistance + w.field_73012_v.nextInt(maxDistance - minDistance + 1); int x = MathHelper.func_76128_c(player.field_70165_t + Math.cos(angle) * range), z = MathHelper.func_76128_c(player.field_70161_v + Math.sin(angle) * range); if (!DragonLairs.footprintLoaded(w, x, z, 2)) continue; BiomeGenBase biome = w.func_72807_a(x, z); List<Rule> choices = new ArrayList<>(); int total = 0; for (Rule r : RULES.values()) if (eligible(r, w, biome) && (!next.containsKey(r.type) || next.get(r.type) <= w.func_82737_E())) { choices.add(r); total += r.weight; } if (total == 0) continue; int pick = w.field_73012_v.nextInt(total); Rule chosen = null; for (Rule r : choices) { pick -= r.weight; if (pick < 0) { chosen = r; break; } } if (chosen == null) continue; int y = w.func_72825_h(x, z); if (chosen.mode.equals("AIR")) y += 8 + w.field_73012_v.nextInt(12); else if (chosen.mode.equals("WATER")) y = w.func_72874_g(x, z) - 3 - w.field_73012_v.nextInt(5); else if (chosen.mode.equals("CAVE")) { y = chosen.minY + w.field_73012_v.nextInt(chosen.maxY - chosen.minY + 1); int bottom = Math.max(chosen.minY, y - 16); while (y > bottom && (!w.func_147437_c(x, y, z) || !w.func_147439_a(x, y - 1, z).func_149688_o().func_76220_a())) --y; } int group = chosen.groupMin + w.field_73012_v.nextInt(chosen.groupMax - chosen.groupMin + 1); boolean any = false; for (int j = 0; j < group; j++) { int xx = x + (j == 0 ? 0 : w.field_73012_v.nextInt(9) - 4), zz = z + (j == 0 ? 0 : w.field_73012_v.nextInt(9) - 4); if (!DragonLairs.footprintLoaded(w, xx, zz, 2)) continue; int yy = chosen.mode.equals("GROUND") ? w.func_72825_h(xx, zz) : y; any |= attempt(w, chosen, xx, yy, zz); } if (any) next.put(chosen.type, w.func_82737_E() + chosen.cooldown * 20L); } } }
