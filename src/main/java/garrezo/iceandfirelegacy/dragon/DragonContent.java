/*
 * Registers the dragon items and their recipes: a banner, three stews and an 8×4 grid of armor
 * pieces. The recipes look up blocks in DecorationCatalog.BLOCKS and items in SurvivalContent, so
 * those must already be populated when register runs.
 */
package garrezo.iceandfirelegacy.dragon;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.ShapedOreRecipe;

import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.block.DecorationCatalog;
import garrezo.iceandfirelegacy.survival.SurvivalContent;

public final class DragonContent{
	/**
	 * Index order matters: ItemDragonArmor stores the index, and DragonInventory packs it as
	 * material+1.
	 */
	public static final String[] MATERIALS=new String[]{"iron","gold","diamond","silver","dragonsteel_fire","dragonsteel_ice","copper","dragonsteel_lightning"};
	public static final String[] PARTS=new String[]{"head","neck","body","tail"};
	/**
	 * ARMOR[m][p] follows the positions in MATERIALS and PARTS.
	 */
	public static final ItemDragonArmor[][] ARMOR=new ItemDragonArmor[8][4];
	public static Item banner,fireMixture,iceMixture,lightningMixture;

	public static void register(){
		banner=IceAndFireLegacy.register(new Item().func_77625_d(1), "dragon_banner","dragon_stick");
		fireMixture=IceAndFireLegacy.register(new Item().func_77625_d(16).func_77642_a(Items.field_151054_z), "fire_stew");
		iceMixture=IceAndFireLegacy.register(new Item().func_77625_d(16).func_77642_a(Items.field_151054_z), "frost_stew");
		GameRegistry.addShapelessRecipe(new ItemStack(fireMixture),Items.field_151054_z,Items.field_151072_bj,DecorationCatalog.BLOCKS.get("fire_lily"));
		GameRegistry.addShapelessRecipe(new ItemStack(iceMixture),Items.field_151054_z,SurvivalContent.get("shiny_scales"),DecorationCatalog.BLOCKS.get("frost_lily"));
		GameRegistry.addRecipe(new ItemStack(banner),"WWW","WWW"," S ",'W',Blocks.field_150325_L,'S',Items.field_151055_y);
		lightningMixture=IceAndFireLegacy.register(new Item().func_77625_d(16).func_77642_a(Items.field_151054_z), "lightning_stew");
		GameRegistry.addShapelessRecipe(new ItemStack(lightningMixture),Items.field_151054_z,Items.field_151079_bi,DecorationCatalog.BLOCKS.get("lightning_lily"));
		// There is one shape per part, in PARTS order, and '#' stands for the material block. For
		// example, m=1 and p=2 gives "###","###","# #" in blockGold, registered as
		// dragonarmor_gold_body.
		String[][] patterns=new String[][]{{" ##","###"},{"###"," ##"},{"###","###","# #"},{"  #","## "}};
		// Ore dictionary names line up with MATERIALS by index, so any block registered under one
		// of these names works in the recipe.
		String[] ingredients=new String[]{"blockIron","blockGold","blockDiamond","blockSilver","blockDragonsteelFire","blockDragonsteelIce","blockCopper","blockDragonsteelLightning"};
		for(int m=0; m<8; m++) for(int p=0; p<4; p++){
			ARMOR[m][p]=(ItemDragonArmor)IceAndFireLegacy.register(new ItemDragonArmor(m,p), "dragonarmor_"+MATERIALS[m]+"_"+PARTS[p]);
			List<Object> recipe=new ArrayList<Object>();
			// The for body is only recipe.add(row). The other two adds run once, after all rows,
			// and append the key and the ingredient.
			for(String row : patterns[p]) recipe.add(row); recipe.add('#'); recipe.add(ingredients[m]);
			GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(ARMOR[m][p]), recipe.toArray()));
		}
	}
	
	/**
	 * The ordinal is clamped to 0..8, so out-of-range values read the end entries. For example, -3
	 * gives 0 and 12 gives 10.
	 */
	public static int armorValue(int ordinal){return new int[]{0,2,3,5,3,10,10,2,10}[Math.max(0, Math.min(8, ordinal))];}
}
