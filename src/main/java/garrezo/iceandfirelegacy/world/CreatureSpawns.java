/*
 * Populates newly generated chunks in two stages. First, when enabled, it scatters small ore
 * clusters and sometimes places a lily on the surface. Then, with a 1-in-chance roll, it picks a
 * species from the biome at the chunk centre and checks it against SpawnDirector. For a species
 * that passes, it finds a spawn height, builds a den where the species needs one, and spawns the
 * creature and its companions through spawn. The static settings are shared by every instance;
 * configure writes them and generate reads them on every call.
 */
package garrezo.iceandfirelegacy.world;

import cpw.mods.fml.common.IWorldGenerator;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.config.Configuration;

import garrezo.iceandfirelegacy.block.DecorationCatalog;
import garrezo.iceandfirelegacy.creature.CreatureCatalog;
import garrezo.iceandfirelegacy.creature.CreatureKind;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;
import garrezo.iceandfirelegacy.survival.SurvivalContent;

/** Bounded, configurable structure and creature population for new overworld chunks. */
public final class CreatureSpawns implements IWorldGenerator {
    /**
     * These flags are read on every generate call, so configure must run before world generation
     * for configured values to take effect.
     */
    public static boolean enabled = true, ores = true, structures = true;
    /**
     * Used as the bound of r.nextInt(chance); configure limits it to 2..1000, so the default of 16
     * gives roughly one roll in 16 eligible chunks.
     */
    public static int chance = 16;

    /**
     * Reads all four settings from the "worldgen" category, with defaults equal to the fields'
     * initial values.
     */
    public static void configure(Configuration c) {
        enabled = c.getBoolean("creatures", "worldgen", true, "Populate new overworld chunks with biome-appropriate creatures.");
        ores = c.getBoolean("oresAndLilies", "worldgen", true, "Generate silver, sapphire, copper and dragon breeding lilies in new chunks.");
        structures = c.getBoolean("creatureStructures", "worldgen", true, "Generate small Myrmex nests, Gorgon ruins, Hydra dens and Dread ruins.");
        chance = c.getInt("creatureChunkChance", "worldgen", 16, 2, 1000, "One creature encounter per this many eligible new chunks, before biome checks.");
    }
    static boolean type(BiomeGenBase b, BiomeDictionary.Type t) { return BiomeDictionary.isBiomeOfType(b, t); }
    /**
     * The first matching biome tag wins, so a biome tagged both OCEAN and BEACH always gets ocean
     * species. In the sandy branch, MyrmexQueen has a 1/3 chance, and nextBoolean splits the
     * remaining 2/3 evenly, giving DeathWorm and Cockatrice 1/3 each.
     */
    public static String species(BiomeGenBase b, Random r) {
        if (type(b, BiomeDictionary.Type.OCEAN)) return r.nextInt(4) == 0 ? "SeaSerpent" : "Hippocampus";
        if (type(b, BiomeDictionary.Type.BEACH)) return r.nextBoolean() ? "Siren" : "Gorgon";
        if (type(b, BiomeDictionary.Type.SWAMP)) return r.nextInt(4) == 0 ? "Hydra" : "StymphalianBird";
        if (type(b, BiomeDictionary.Type.JUNGLE)) return r.nextInt(4) == 0 ? "MyrmexQueen" : "Amphithere";
        if (type(b, BiomeDictionary.Type.SANDY) || b == BiomeGenBase.field_76769_d) return r.nextInt(3) == 0 ? "MyrmexQueen" : r.nextBoolean() ? "DeathWorm" : "Cockatrice";
        if (DragonLairs.ice(b)) return r.nextInt(3) == 0 ? "DreadLich" : "Hippogryph";
        if (type(b, BiomeDictionary.Type.MOUNTAIN) || type(b, BiomeDictionary.Type.HILLS)) return r.nextBoolean() ? "Troll" : "Hippogryph";
        if (type(b, BiomeDictionary.Type.FOREST)) return r.nextInt(5) == 0 ? "Cyclops" : "Pixie";
        return r.nextInt(4) == 0 ? "Cyclops" : "Hippogryph";
    }

    /**
     * Returns at once when field_72995_K is set or DragonLairs.allowed rejects the dimension id.
     */
    @Override public void generate(Random r, int cx, int cz, World w, IChunkProvider gen, IChunkProvider provider) {
        if (w.field_72995_K || !DragonLairs.allowed(w.field_73011_w.field_76574_g)) return;
        // Centre of the chunk in block coordinates, so chunk 3 gives 3*16+8 = 56; the biome and
        // heights are sampled only here.
        int x = cx * 16 + 8, z = cz * 16 + 8;
        BiomeGenBase b = w.func_72807_a(x, z);
        if (ores) {
            ore(w, r, cx, cz, "silver_ore", 4, 32); ore(w, r, cx, cz, "copper_ore", 6, 64);
            // Sapphire is added only in ice or mountain biomes: 2 veins, below y 24.
            if (DragonLairs.ice(b) || type(b, BiomeDictionary.Type.MOUNTAIN)) ore(w, r, cx, cz, "sapphire_ore", 2, 24);
            int y = w.func_72825_h(x, z);
            // One chunk in eight tries a lily at the surface column. It picks frost in ice biomes,
            // lightning in jungle or savanna, and fire otherwise.
            if (r.nextInt(8) == 0 && y > 1 && w.func_147437_c(x, y, z) && (w.func_147439_a(x, y - 1, z) == Blocks.field_150349_c || w.func_147439_a(x, y - 1, z) == Blocks.field_150346_d))
                w.func_147465_d(x, y, z, DecorationCatalog.BLOCKS.get(DragonLairs.ice(b) ? "frost_lily" : (type(b, BiomeDictionary.Type.JUNGLE) || type(b, BiomeDictionary.Type.SAVANNA) ? "lightning_lily" : "fire_lily")), 0, 2);
        }
        // Ores and lilies are placed before this return, so they still generate when creatures are
        // disabled; nextInt is drawn only when enabled is true.
        if (!enabled || r.nextInt(chance) != 0) return;
        ChunkCoordinates spawn = w.func_72861_E();
        // no encounters within 256 blocks of the world spawn
        if ((double) (x - spawn.field_71574_a) * (x - spawn.field_71574_a) + (double) (z - spawn.field_71573_c) * (z - spawn.field_71573_c) < 65536) return;
        String name = species(b, r);
        Class<? extends Entity> speciesClass = CreatureCatalog.TYPES.get(name);
        if (!SpawnDirector.worldgen(speciesClass, w, r)) return;
        SpawnDirector.Rule rule = SpawnDirector.rule(speciesClass);
        // When the director is on, species whose rule is marked ambient never get a worldgen
        // encounter.
        if (SpawnDirector.enabled && rule != null && rule.ambient) return;
        // Heights outside 10..230 abandon the encounter.
        int y = w.func_72825_h(x, z); if (y < 10 || y > 230) return;
        // Aquatic species scan down to the first water-material block, stopping at y 10, and spawn
        // two blocks under it. For example, a height of 63 with water at 62 spawns at 60.
        if (name.equals("Hippocampus") || name.equals("SeaSerpent")) {
            while (y > 10 && w.func_147439_a(x, y, z).func_149688_o() != Material.field_151586_h) y--;
            if (w.func_147439_a(x, y, z).func_149688_o() != Material.field_151586_h) return; y -= 2;
        } else if (w.func_147439_a(x, y - 1, z).func_149688_o().func_76224_d()) return;
        // The queen is left entirely to MyrmexNest, with variant 1 in jungle, and nothing is
        // spawned here even when structures is false.
        if (name.equals("MyrmexQueen")) { if (structures) MyrmexNest.generate(w, x, y, z, type(b, BiomeDictionary.Type.JUNGLE) ? 1 : 0); return; }
        // These species appear only if den succeeds; with structures off they are skipped rather
        // than spawned in the open.
        if (name.equals("MyrmexQueen") || name.equals("DreadLich") || name.equals("Gorgon") || name.equals("Hydra")) { if (!structures || !den(w, r, x, y, z, name, b)) return; }
        // The 0.5 offset centres the creature on the block.
        spawn(w, name, x + 0.5, y, z + 0.5);
        if (name.equals("MyrmexQueen")) { spawn(w, "MyrmexWorker", x - 2, y, z); spawn(w, "MyrmexWorker", x + 2, y, z); spawn(w, "MyrmexSoldier", x, y, z + 2); spawn(w, "MyrmexSentinel", x, y, z - 2); }
        // Each companion goes through spawn on its own, so any of them can fail while the leader
        // stays.
        if (name.equals("DreadLich")) { spawn(w, "DreadThrall", x - 2, y, z); spawn(w, "DreadKnight", x + 2, y, z); }
        if (name.equals("Pixie")) { spawn(w, "Pixie", x - 2, y, z); spawn(w, "Pixie", x + 2, y, z); }
    }

    /**
     * Returns false when natural spawning is off for the class or the new entity's box is blocked.
     * Variants are set before the collision test, and the result is whatever func_72838_d returns.
     */
    public static boolean spawn(World w, String name, double x, int y, double z) {
        if (!SpawnDirector.naturalEnabled(CreatureCatalog.TYPES.get(name), w)) return false;
        Entity e = CreatureCatalog.create(name, w); e.func_70107_b(x, y, z);
        if (e instanceof EntityIafCreature) {
            EntityIafCreature c = (EntityIafCreature) e; BiomeGenBase biome = w.func_72807_a((int) x, (int) z);
            // For trolls, ice is checked before mountain, so an icy mountain gives variant 1.
            if (c.kind.name().startsWith("MYRMEX")) c.setVariant(type(biome, BiomeDictionary.Type.JUNGLE) ? 1 : 0);
            if (c.kind == CreatureKind.TROLL) c.setVariant(DragonLairs.ice(biome) ? 1 : type(biome, BiomeDictionary.Type.MOUNTAIN) ? 2 : 0);
        }
        if (!w.func_72945_a(e, e.field_70121_D).isEmpty()) return false;
        if (e instanceof EntityLiving) ((EntityLiving) e).func_110163_bv();
        if (e instanceof EntityCreature) ((EntityCreature) e).func_110171_b((int) x, y, (int) z, 32);
        return w.func_72838_d(e);
    }
    /**
     * Each vein picks a corner from cx*16+2 plus 0..10 and y from 5 to maxY-1, which keeps its
     * 2x2x2 cube inside the chunk. Each cell of the cube is replaced with a 50% chance if it holds
     * field_150348_b; an unknown id places nothing.
     */
    private static void ore(World w, Random r, int cx, int cz, String id, int veins, int maxY) {
        Block ore = DecorationCatalog.BLOCKS.get(id); if (ore == null) return;
        for (int n = 0; n < veins; n++) { int x = cx * 16 + 2 + r.nextInt(11), y = 5 + r.nextInt(maxY - 5), z = cz * 16 + 2 + r.nextInt(11);
            for (int dx = 0; dx < 2; dx++) for (int dy = 0; dy < 2; dy++) for (int dz = 0; dz < 2; dz++) if (r.nextBoolean() && w.func_147439_a(x + dx, y + dy, z + dz) == Blocks.field_150348_b) w.func_147465_d(x + dx, y + dy, z + dz, ore, 0, 2);
        }
    }
    /**
     * Checks the whole 11x11 footprint before placing anything, so a rejected site is left
     * untouched. Every column must be within 1 of y, and each cell from y-1 to y+5 must be one of
     * nine listed blocks, with no tile entity and no liquid-flagged material.
     */
    private static boolean den(World w, Random r, int x, int y, int z, String name, BiomeGenBase biome) {
        for (int dx = -5; dx <= 5; dx++) for (int dz = -5; dz <= 5; dz++) {
            if (Math.abs(w.func_72825_h(x + dx, z + dz) - y) > 1) return false;
            for (int dy = -1; dy <= 5; dy++) {
                Block b = w.func_147439_a(x + dx, y + dy, z + dz);
                if (b.hasTileEntity(w.func_72805_g(x + dx, y + dy, z + dz)) || b.func_149688_o().func_76224_d()) return false;
                if (b != Blocks.field_150350_a && b != Blocks.field_150348_b && b != Blocks.field_150346_d && b != Blocks.field_150349_c && b != Blocks.field_150354_m && b != Blocks.field_150322_A && b != Blocks.field_150329_H && b != Blocks.field_150431_aC && b != Blocks.field_150351_n) return false;
            }
        }
        // Myrmex dens use resin chosen by jungle, DreadLich dens use dread stone bricks, and
        // Gorgon and Hydra dens use field_150341_Y.
        boolean myrmex = name.equals("MyrmexQueen"); Block shell = myrmex ? DecorationCatalog.BLOCKS.get(type(biome, BiomeDictionary.Type.JUNGLE) ? "myrmex_jungle_resin" : "myrmex_desert_resin") : name.equals("DreadLich") ? DecorationCatalog.BLOCKS.get("dread_stone_bricks") : Blocks.field_150341_Y;
        // floor, walls with a 3x3 doorway on the +z side, and a roof for Myrmex and Hydra dens
        for (int dx = -5; dx <= 5; dx++) for (int dz = -5; dz <= 5; dz++) { w.func_147465_d(x + dx, y - 1, z + dz, shell, 0, 2); if (Math.abs(dx) == 5 || Math.abs(dz) == 5) for (int dy = 0; dy < 4; dy++) if (dz != 5 || Math.abs(dx) > 1 || dy >= 3) w.func_147465_d(x + dx, y + dy, z + dz, shell, 0, 2); if (myrmex || name.equals("Hydra")) w.func_147465_d(x + dx, y + 4, z + dz, shell, 0, 2); }
        // The chest stands inside the den at +3,+3, and it is filled only if the placed tile
        // entity really is a chest. Slot 0 gets 1–4 manuscripts, slot 1 gets 1–3 sapphires, and
        // slot 2 gets 2–6 of the third item.
        w.func_147465_d(x + 3, y, z + 3, Blocks.field_150486_ae, 0, 2); TileEntity t = w.func_147438_o(x + 3, y, z + 3);
        if (t instanceof TileEntityChest) { TileEntityChest c = (TileEntityChest) t; c.func_70299_a(0, new ItemStack(SurvivalContent.get("manuscript"), 1 + r.nextInt(4))); c.func_70299_a(1, new ItemStack(SurvivalContent.get("sapphire"), 1 + r.nextInt(3))); c.func_70299_a(2, new ItemStack(Items.field_151042_j, 2 + r.nextInt(5))); }
        // Returning true lets generate spawn the creature at the den's centre.
        return true;
    }
}
