// Stand-in for Forge's BiomeDictionary (host): only what this mod calls.
package net.minecraftforge.common;

import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.biome.BiomeGenBase;

public class BiomeDictionary {
    public enum Type {
        PLAINS, FOREST, JUNGLE, SAVANNA, SWAMP, SANDY, BEACH, OCEAN, RIVER, MOUNTAIN, HILLS, COLD, SNOWY
    }

    private static final Map<BiomeGenBase, Set<Type>> TYPES = new IdentityHashMap<BiomeGenBase, Set<Type>>();

    /** Host: adds types to a biome. */
    public static void registerBiomeType(BiomeGenBase biome, Type... types) {
        Set<Type> set = TYPES.computeIfAbsent(biome, b -> EnumSet.noneOf(Type.class));
        for (Type type : types) set.add(type);
    }

    /**
     * An unregistered biome gives false here, unlike Forge, which first guesses its types from the
     * biome.
     */
    public static boolean isBiomeOfType(BiomeGenBase biome, Type type) {
        Set<Type> set = TYPES.get(biome);
        return set != null && set.contains(type);
    }
}
