// Stand-in for Minecraft 1.7.10's Items (host): only what this mod calls.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemSword;

/**
 * The vanilla items the mod names, each registered as "minecraft:<name>". Which item a field is
 * comes from how the mod uses it (recipes, comments, feeding and loot code).
 */
public final class Items {
    private static final ItemArmor.ArmorMaterial IRON_ARMOR = new ItemArmor.ArmorMaterial("IRON", 15, new int[] {2, 6, 5, 2}, 9);

    public static final Item field_151007_F = register("string", new Item());
    public static final Item field_151008_G = register("feather", new Item());
    public static final Item field_151116_aA = register("leather", new Item());
    public static final Item field_151123_aH = register("slime_ball", new Item());
    public static final Item field_151103_aS = register("bone", new Item());
    public static final Item field_151144_bL = register("skull", new Item());
    public static final Item field_151100_aR = register("dye", new Item());
    public static final Item field_151044_h = register("coal", new Item());
    public static final Item field_151042_j = register("iron_ingot", new Item());
    public static final Item field_151043_k = register("gold_ingot", new Item());
    public static final Item field_151045_i = register("diamond", new Item());
    public static final Item field_151055_y = register("stick", new Item());
    public static final Item field_151054_z = register("bowl", new Item());
    /**
     * This is a plain item here, while vanilla spawn eggs spawn the mob that their metadata names.
     */
    public static final Item field_151063_bx = register("spawn_egg", new Item());
    public static final Item field_151121_aF = register("paper", new Item());
    public static final Item field_151122_aG = register("book", new Item());
    public static final Item field_151102_aT = register("sugar", new Item());
    public static final Item field_151072_bj = register("blaze_rod", new Item());
    public static final Item field_151079_bi = register("ender_pearl", new Item().func_77625_d(16));
    public static final Item field_151032_g = register("arrow", new Item());
    public static final Item field_151033_d = register("flint_and_steel", new Item().func_77625_d(1).func_77656_e(64));
    public static final Item field_151097_aZ = register("shears", new Item().func_77625_d(1).func_77656_e(238));
    public static final Item field_151112_aM = register("fishing_rod", new Item().func_77625_d(1).func_77656_e(64));
    public static final Item field_151133_ar = register("bucket", new Item().func_77625_d(16));
    public static final Item field_151131_as = register("water_bucket", new Item().func_77625_d(1).func_77642_a(field_151133_ar));
    public static final Item field_151105_aU = register("cake", new Item().func_77625_d(1));
    public static final Item field_151141_av = register("saddle", new Item().func_77625_d(1));
    public static final Item field_151138_bX = register("iron_horse_armor", new Item().func_77625_d(1));
    public static final Item field_151136_bY = register("golden_horse_armor", new Item().func_77625_d(1));
    public static final Item field_151125_bZ = register("diamond_horse_armor", new Item().func_77625_d(1));
    public static final Item field_151082_bd = register("beef", new ItemFood(3, 0.3F, true));
    public static final Item field_151083_be = register("cooked_beef", new ItemFood(8, 0.8F, true));
    public static final Item field_151147_al = register("porkchop", new ItemFood(3, 0.3F, true));
    public static final Item field_151157_am = register("cooked_porkchop", new ItemFood(8, 0.8F, true));
    /**
     * Raw chicken is registered without the chance of hunger that vanilla raw chicken gives.
     */
    public static final Item field_151076_bf = register("chicken", new ItemFood(2, 0.3F, true));
    public static final Item field_151077_bg = register("cooked_chicken", new ItemFood(6, 0.6F, true));
    /**
     * Raw fish here is a single kind with saturation 0.4, while vanilla fish take their values
     * from metadata, and raw cod gives 2 hunger and 0.1 saturation.
     */
    public static final Item field_151115_aP = register("fish", new ItemFood(2, 0.4F, false));
    public static final Item field_151101_aQ = register("cooked_fished", new ItemFood(5, 0.6F, false));
    /**
     * Spider eye and poisonous potato are registered without the poison effects vanilla attaches
     * to them.
     */
    public static final Item field_151070_bp = register("spider_eye", new ItemFood(2, 0.8F, false));
    public static final Item field_151170_bI = register("poisonous_potato", new ItemFood(2, 0.3F, false));
    public static final Item field_151031_f = register("bow", new ItemBow());
    public static final Item field_151040_l = register("iron_sword", new ItemSword(Item.ToolMaterial.IRON));
    public static final Item field_151035_b = register("iron_pickaxe", new ItemPickaxe(Item.ToolMaterial.IRON) {});
    public static final Item field_151036_c = register("iron_axe", new ItemAxe(Item.ToolMaterial.IRON) {});
    public static final Item field_151037_a = register("iron_shovel", new ItemSpade(Item.ToolMaterial.IRON));
    public static final Item field_151019_K = register("iron_hoe", new ItemHoe(Item.ToolMaterial.IRON));
    public static final Item field_151028_Y = register("iron_helmet", new ItemArmor(IRON_ARMOR, 2, 0));
    public static final Item field_151030_Z = register("iron_chestplate", new ItemArmor(IRON_ARMOR, 2, 1));
    public static final Item field_151165_aa = register("iron_leggings", new ItemArmor(IRON_ARMOR, 2, 2));
    public static final Item field_151167_ab = register("iron_boots", new ItemArmor(IRON_ARMOR, 2, 3));

    private Items() {}

    private static Item register(String name, Item item) {
        item.func_77655_b(name);
        Item.field_150901_e.put("minecraft:" + name, item);
        return item;
    }
}
