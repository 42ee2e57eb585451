/*
 * Registers dragonbone tools, scale armor and food and staff recipes. One tool material drives
 * five tools crafted from dragonbone heads on "boneWither" handles. One armor material drives 8
 * colours × 4 slots = 32 scale armor items. Meat ore-dictionary names and the meal and staff
 * recipes follow. register reads IceAndFireLegacy's dragonbone, witherbone, scales, dragonMeal,
 * sicklyMeal and dragonStaff, so those must be set before it runs.
 */
package garrezo.iceandfirelegacy;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

public final class DragonEquipment
{
    private DragonEquipment() {}

    public static void register()
    {
        // Harvest level 3, 1660 uses, efficiency 8, damage 4, enchantability 22, repaired with
        // dragonbone.
        Item.ToolMaterial boneTool = EnumHelper.addToolMaterial("IAF_LEGACY_BONE", 3, 1660, 8.0F, 4.0F, 22);
        boneTool.setRepairItem(new ItemStack(IceAndFireLegacy.dragonbone));
        Item sword = IceAndFireLegacy.register(new ItemSword(boneTool), "dragonbone_sword", "dragon_sword");
        Item pick = IceAndFireLegacy.register(new ItemPickaxe(boneTool) {}, "dragonbone_pickaxe", "dragon_pickaxe");
        Item axe = IceAndFireLegacy.register(new ItemAxe(boneTool) {}, "dragonbone_axe", "dragon_axe");
        Item shovel = IceAndFireLegacy.register(new ItemSpade(boneTool), "dragonbone_shovel", "dragon_shovel");
        Item hoe = IceAndFireLegacy.register(new ItemHoe(boneTool), "dragonbone_hoe", "dragon_hoe");
        OreDictionary.registerOre("boneWither", IceAndFireLegacy.witherbone);
        MinecraftForge.EVENT_BUS.register(new WitherboneDrops());
        Item bone = IceAndFireLegacy.dragonbone;
        // A "boneWither" string key matches any item registered under that ore name, witherbone
        // included.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(sword), "B", "B", "S",
                'B', bone, 'S', "boneWither"));
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(pick), "BBB", " S ", " S ",
                'B', bone, 'S', "boneWither"));
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(axe), "BB", "BS", " S",
                'B', bone, 'S', "boneWither"));
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(shovel), "B", "S", "S",
                'B', bone, 'S', "boneWither"));
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(hoe), "BB", " S", " S",
                'B', bone, 'S', "boneWither"));

        // Durability factor 36, protection 3/8/6/3 from helmet to boots, enchantability 15.
        ItemArmor.ArmorMaterial material = EnumHelper.addArmorMaterial("IAF_LEGACY_SCALES", 36, new int[] {3, 8, 6, 3}, 15);
        String[] pieces = {"helmet", "chestplate", "leggings", "boots"};
        for (int color = 0; color < 8; color++)
        {
            for (int slot = 0; slot < 4; slot++)
            {
                Item scale = IceAndFireLegacy.scales[color];
                // Each piece is registered as armor_<colour>_<piece>, bound to that colour's scale
                // item.
                Item armor = IceAndFireLegacy.register(new ItemScaleArmor(material, slot,
                        IceAndFireLegacy.COLORS[color], scale), "armor_" + IceAndFireLegacy.COLORS[color] + "_" + pieces[slot]);
                // Standard armor shapes by slot: 0 helmet, 1 chestplate, 2 leggings, 3 boots.
                String[] rows = slot == 0 ? new String[] {"SSS", "S S"}
                        : slot == 1 ? new String[] {"S S", "SSS", "SSS"}
                        : slot == 2 ? new String[] {"SSS", "S S", "S S"}
                        : new String[] {"S S", "S S"};
                // addRecipe takes its pattern rows then key/item pairs as one Object array, so it
                // is built as the rows followed by 'S' and the scale.
                Object[] recipe = new Object[rows.length + 2];
                for (int i = 0; i < rows.length; i++)
                {
                    recipe[i] = rows[i];
                }
                recipe[rows.length] = 'S';
                recipe[rows.length + 1] = scale;
                GameRegistry.addRecipe(new ItemStack(armor), recipe);
            }
        }

        // Vanilla raw meats go under listAllmeatraw and cooked ones under listAllmeatcooked.
        for (Item meat : new Item[] {Items.field_151082_bd, Items.field_151147_al, Items.field_151076_bf})
        {
            OreDictionary.registerOre("listAllmeatraw", meat);
        }
        for (Item meat : new Item[] {Items.field_151083_be, Items.field_151157_am, Items.field_151077_bg})
        {
            OreDictionary.registerOre("listAllmeatcooked", meat);
        }
        // One meal recipe per ore name, so any meat registered under listAllmeatraw,
        // listAllmeatcooked or foodMeat crafts it.
        for (String meat : new String[] {"listAllmeatraw", "listAllmeatcooked", "foodMeat"})
        {
            GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(IceAndFireLegacy.dragonMeal),
                    "BMB", "MBM", "BMB", 'B', Items.field_151103_aS, 'M', meat));
        }
        // The dragon meal sits in the centre of the sickly meal recipe, so dragonMeal must already
        // exist.
        GameRegistry.addRecipe(new ItemStack(IceAndFireLegacy.sicklyMeal), "SPS", "PDP", "SPS",
                'S', Items.field_151070_bp, 'P', Items.field_151170_bI,
                'D', IceAndFireLegacy.dragonMeal);
        GameRegistry.addRecipe(new ItemStack(IceAndFireLegacy.dragonStaff), "B", "S",
                'B', bone, 'S', Items.field_151055_y);
    }
}
