package garrezo.iceandfirelegacy.world;

import cpw.mods.fml.common.IWorldGenerator;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.common.BiomeDictionary;

import garrezo.iceandfirelegacy.EntityTideDragon;

// Lets sea dragons spawn by themselves in deep ocean water during world generation.
public final class TideDragonSpawns implements IWorldGenerator {
    // How common are sea dragons? Set to 0 to disable.
    public static int chance = 128;

    // Generate tide dragons.
    @Override
    public void generate(Random random, int chunkX, int chunkZ, World world, IChunkProvider chunkGenerator, IChunkProvider chunkProvider) {
        // sea dragons can be disabled!
        if (chance <= 0 || world.field_72995_K) return;

        // don't try if that's not the right dimension.
        if (!DragonLairs.allowed(world.field_73011_w.field_76574_g)) return;

        // first, the constant 1/chance probability check.
        if (random.nextInt(chance) != 0) return;

        // second, ask the director.
        if (!SpawnDirector.worldgen(EntityTideDragon.class, world, random)) return;

        // we need to be in an ocean biome.
        int x = 8 + chunkX * 16;
        // Sampling the chunk centre keeps the column inside this chunk, so neighbouring chunks
        // need not be loaded.
        int z = 8 + chunkZ * 16;
        if (!BiomeDictionary.isBiomeOfType(world.func_72807_a(x, z), BiomeDictionary.Type.OCEAN)) return;

        // check for minimum distance away from spawn.
        ChunkCoordinates spawn = world.func_72861_E();
        // Squared distances are compared in double so large coordinates cannot overflow int; e.g.
        // spawnDistance 1000 rejects anything within 1000 blocks.
        if (((double) (x - spawn.field_71574_a) * (x - spawn.field_71574_a) + (double) (z - spawn.field_71573_c) * (z - spawn.field_71573_c)) < ((double) DragonLairs.spawnDistance * DragonLairs.spawnDistance)) return;

        // find the water surface, then require at least 8 blocks of water below it,
        // so the dragon neither ends up in air nor runs into a wall.
        int y = world.func_72874_g(x, z);
        while (y > 12 && world.func_147439_a(x, y, z).func_149688_o() != Material.field_151586_h) y--;
        // The scan stops at y 12 even without water, so requiring 22 rejects columns with no water
        // found; e.g. surface at 22 leaves the check range 14 to 22.
        if (y < 22) return;
        int top = y;
        y -= 8;
        // Nine blocks are checked, from eight below the surface up to it inclusive, and the dragon
        // is placed at the lowest of them.
        for (int a = y; a <= top; a++) {
            if (world.func_147439_a(x, a, z).func_149688_o() != Material.field_151586_h) return;
        }

        // finally, spawn the dragon.
        EntityTideDragon entity = new EntityTideDragon(world);
        // Age falls between 50 and 74 days inclusive.
        entity.setAgeDays(50 + random.nextInt(25));
        entity.setVariant(random.nextInt(4));
        entity.func_70107_b(x + 0.5, y, z + 0.5);
        // Position must be set before these checks, since they test the entity's bounding box
        // where it stands.
        if (!entity.waterClear(0.0, 0.0, 0.0)) return;
        if (!world.func_72855_b(entity.field_70121_D)) return;

        // and set the data. In order to make sure the flag is kept, do it in extra data.
        entity.func_110171_b(x, y, z, 48);
        entity.getEntityData().func_74757_a("WorldgenDragon", true);
        world.func_72838_d(entity);
    }
}
