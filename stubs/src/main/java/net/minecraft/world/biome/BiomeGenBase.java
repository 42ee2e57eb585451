// Stand-in for Minecraft 1.7.10's BiomeGenBase (host): only what this mod calls.
package net.minecraft.world.biome;

import net.minecraftforge.common.BiomeDictionary;

public class BiomeGenBase {
    /** Host: the plains-like biome a new world uses unless told otherwise. */
    public static final BiomeGenBase PLAINS = new BiomeGenBase(1, "Plains", 0.8F, BiomeDictionary.Type.PLAINS);
    public static final BiomeGenBase field_76769_d = new BiomeGenBase(2, "Desert", 2.0F, BiomeDictionary.Type.SANDY);

    public final int field_76756_M;
    public final String name;
    public float field_76750_F;

    /** Host: a biome with its id, name, temperature and dictionary types. */
    public BiomeGenBase(int id, String name, float temperature, BiomeDictionary.Type... types) {
        this.field_76756_M = id;
        this.name = name;
        this.field_76750_F = temperature;
        // Unlike the host, this constructor files the dictionary types itself.
        BiomeDictionary.registerBiomeType(this, types);
    }

    @Override
    public String toString() {
        return name;
    }
}
