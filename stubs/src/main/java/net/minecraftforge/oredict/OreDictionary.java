// Stand-in for Forge's OreDictionary (host): only what this mod calls.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Named lists of interchangeable stacks. */
public class OreDictionary {
    /**
     * Only the five names below start filled; Forge fills many more vanilla names.
     */
    private static final Map<String, ArrayList<ItemStack>> ORES = new HashMap<String, ArrayList<ItemStack>>();

    static {
        // Forge's own entries for the vanilla stick, planks and storage blocks.
        registerOre("stickWood", Items.field_151055_y);
        registerOre("plankWood", Blocks.field_150344_f);
        registerOre("blockIron", Block.func_149684_b("iron_block"));
        registerOre("blockGold", Block.func_149684_b("gold_block"));
        registerOre("blockDiamond", Block.func_149684_b("diamond_block"));
    }

    /** Any damage of the item matches. */
    public static void registerOre(String name, Item item) {
        if (item != null) registerOre(name, new ItemStack(item, 1, ItemStack.WILDCARD));
    }

    /** Any metadata of the block matches. */
    public static void registerOre(String name, Block block) {
        if (block != null) registerOre(name, new ItemStack(block, 1, ItemStack.WILDCARD));
    }

    public static void registerOre(String name, ItemStack stack) {
        if (stack == null || stack.func_77973_b() == null) return;
        ArrayList<ItemStack> list = ORES.get(name);
        if (list == null) ORES.put(name, list = new ArrayList<ItemStack>());
        list.add(stack.func_77946_l());
    }

    /** The stacks under a name; an empty list when nothing was registered. */
    public static ArrayList<ItemStack> getOres(String name) {
        ArrayList<ItemStack> list = ORES.get(name);
        return list != null ? list : new ArrayList<ItemStack>();
    }

    /** Host: whether stack is one of the stacks registered under name. */
    public static boolean matches(String name, ItemStack stack) {
        if (stack == null) return false;
        for (ItemStack ore : getOres(name)) if (ore.sameItem(stack)) return true;
        return false;
    }
}
