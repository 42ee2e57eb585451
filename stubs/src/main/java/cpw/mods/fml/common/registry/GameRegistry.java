// Stand-in for FML's GameRegistry (host): only what this mod calls.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import cpw.mods.fml.common.IWorldGenerator;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

/**
 * Names are kept as "modid:name". The start sets activeModId to the loading mod's id; with none
 * set, registrations go to "minecraft".
 */
public class GameRegistry {
    /** Host: the id of the mod whose handlers are running. */
    public static String activeModId;

    private static final Map<String, Item> ITEMS = new LinkedHashMap<>();
    private static final Map<String, Block> BLOCKS = new LinkedHashMap<>();
    private static final Map<String, Class<? extends TileEntity>> TILE_ENTITIES = new LinkedHashMap<>();
    private static final List<IRecipe> RECIPES = new ArrayList<>();
    private static final Map<Item, ItemStack> SMELTING = new HashMap<>();
    private static final List<IWorldGenerator> GENERATORS = new ArrayList<>();
    private static final List<Integer> WEIGHTS = new ArrayList<>();

    private static String fullName(String name) {
        return (activeModId == null ? "minecraft" : activeModId) + ":" + name;
    }

    public static void registerItem(Item item, String name) {
        String key = fullName(name);
        if (ITEMS.containsKey(key)) throw new IllegalArgumentException("Item " + key + " registered twice");
        ITEMS.put(key, item);
    }

    /** Registers the block and a new ItemBlock for it under the same name. */
    public static Block registerBlock(Block block, String name) {
        String key = fullName(name);
        if (BLOCKS.containsKey(key)) throw new IllegalArgumentException("Block " + key + " registered twice");
        registerItem(new ItemBlock(block), name);
        BLOCKS.put(key, block);
        return block;
    }

    public static void registerTileEntity(Class<? extends TileEntity> type, String id) {
        if (TILE_ENTITIES.containsKey(id)) throw new IllegalArgumentException("Tile entity " + id + " registered twice");
        TILE_ENTITIES.put(id, type);
    }

    /** Lower weights generate first; equal weights in registration order. */
    public static void registerWorldGenerator(IWorldGenerator generator, int weight) {
        int at = 0;
        while (at < WEIGHTS.size() && WEIGHTS.get(at) <= weight) at++;
        WEIGHTS.add(at, weight);
        GENERATORS.add(at, generator);
    }

    public static Item findItem(String modId, String name) {
        return ITEMS.get(modId + ":" + name);
    }

    /** A shaped recipe: pattern rows, then character/ingredient pairs (items, blocks, stacks or ore names). */
    public static void addRecipe(ItemStack output, Object... recipe) {
        // ShapedOreRecipe here takes ore names; FML's addRecipe builds a vanilla recipe, which
        // does not.
        addRecipe(new ShapedOreRecipe(output, recipe));
    }

    public static void addRecipe(IRecipe recipe) {
        RECIPES.add(recipe);
    }

    public static void addShapelessRecipe(ItemStack output, Object... ingredients) {
        // Vanilla shapeless recipes reject ore names too.
        addRecipe(new ShapelessOreRecipe(output, ingredients));
    }

    public static void addSmelting(Item input, ItemStack output, float experience) {
        // The experience is dropped here; the game's furnace recipes keep it.
        SMELTING.put(input, output);
    }

    public static void addSmelting(Block input, ItemStack output, float experience) {
        addSmelting(Item.func_150898_a(input), output, experience);
    }

    // ---- host side ----

    /** Host: registered items by "modid:name" (each block's ItemBlock included). */
    public static Map<String, Item> items() {
        return ITEMS;
    }

    /** Host: registered blocks by "modid:name". */
    public static Map<String, Block> blocks() {
        return BLOCKS;
    }

    /** Host: tile entity classes by their registered id. */
    public static Map<String, Class<? extends TileEntity>> tileEntities() {
        return TILE_ENTITIES;
    }

    /** Host: all recipes, in the order added. */
    public static List<IRecipe> recipes() {
        return RECIPES;
    }

    /** Host: the first recipe matching a 9-slot 3x3 crafting grid, or null. */
    public static IRecipe findRecipe(ItemStack[] grid) {
        for (IRecipe recipe : RECIPES) {
            if (recipe.matches(grid)) return recipe;
        }
        return null;
    }

    /** Host: the furnace result for the input's item, or null. */
    public static ItemStack smeltingResult(ItemStack input) {
        return input == null ? null : SMELTING.get(input.func_77973_b());
    }

    /** Host: runs every registered generator on a new chunk, lowest weight first. */
    public static void generateWorld(Random random, int chunkX, int chunkZ, World world, IChunkProvider chunkGenerator, IChunkProvider chunkProvider) {
        for (IWorldGenerator generator : new ArrayList<>(GENERATORS)) {
            generator.generate(random, chunkX, chunkZ, world, chunkGenerator, chunkProvider);
        }
    }
}
