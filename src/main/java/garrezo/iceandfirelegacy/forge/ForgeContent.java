/*
 * Registers the forge tile entity and, for element indices 0 fire, 1 ice and 2 lightning, the
 * blood, heart and dragonsteel ingot items, five dragonsteel tools and every related recipe. It
 * fills the shared per-index arrays that TileDragonForge reads. power() is the outside entry
 * point: it finds input blocks of one element near a point and tells the adjacent forge tiles to
 * run. register() reads DecorationCatalog.BLOCKS and the IceAndFireLegacy items directly, so those
 * must already be set.
 */
package garrezo.iceandfirelegacy.forge;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.oredict.OreDictionary;

import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.block.DecorationCatalog;

public final class ForgeContent {

	/**
	 * Each array is indexed by element: 0 fire, 1 ice, 2 lightning. TileDragonForge.element()
	 * picks the slot.
	 */
	public static final Item[] blood = new Item[3];
	public static final Item[] ingots = new Item[3];
	public static final Item[] hearts = new Item[3];

	/**
	 * Sets the translation key under "iceandfirelegacy.", the texture under "iceandfire:" and the
	 * mod tab, registers the item under its bare name, and returns the same item so calls can be
	 * wrapped inline.
	 */
	private static Item item(Item item, String name) {
		item.func_77655_b("iceandfirelegacy."+name).func_111206_d("iceandfire:"+name).func_77637_a(IceAndFireLegacy.TAB);
		GameRegistry.registerItem(item, name);
		return item;
	}

	public static void register() {
		GameRegistry.registerTileEntity(TileDragonForge.class, "iceandfirelegacy:dragonforge");

		final Item.ToolMaterial mat = EnumHelper.addToolMaterial("LEGACY_DRAGONSTEEL", 3, 1800, 9F, 4F, 15);

		for(int i = 0; i < 3; i++) {
			final boolean ice = i == 1;
			final boolean lightning = i == 2;
			final String element = i == 2 ? "lightning" : ice ? "ice" : "fire";

			// Lightning reuses blood and heart items built elsewhere, so only fire and ice get new
			// ones here.
			blood[i] = i == 2 ? IceAndFireLegacy.lightningBlood : item(new Item(), element+"_dragon_blood");
			hearts[i] = i == 2 ? IceAndFireLegacy.lightningHeart : item(new Item(), element+"_dragon_heart");

			ingots[i] = item(new Item(), "dragonsteel_"+element+"_ingot");
			OreDictionary.registerOre("ingotDragonsteel"+(i == 2 ? "Lightning" : ice ? "Ice" : "Fire"), ingots[i]);
			GameRegistry.addShapelessRecipe(new ItemStack(ingots[i], 9), DecorationCatalog.BLOCKS.get("dragonsteel_"+element+"_block"));

			final ItemStack sword = new ItemStack(item(new ItemSword(mat) {
				@Override
				public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase player) {
					// Hit effects apply only on the server. Lightning deals an extra 4 damage
					// credited to the wielder, ice adds slowness for 40 ticks at level one, and
					// fire sets the target burning for 2 seconds.
					if(!target.field_70170_p.field_72995_K) {
						if(lightning)
							target.func_70097_a(DamageSource.func_76358_a(player), 4F);
						else if(ice)
							target.func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H, 40, 0));
						else
							target.func_70015_d(2);
					}
					return super.func_77644_a(stack, target, player);
				}
			}, "dragonsteel_"+element+"_sword"));
			GameRegistry.addRecipe(sword, "I", "I", "B", 'I', ingots[i], 'B', IceAndFireLegacy.witherbone);

			final ItemStack pickaxe = new ItemStack(item(new ItemPickaxe(mat) {}, "dragonsteel_"+element+"_pickaxe"));
			GameRegistry.addRecipe(pickaxe, "III", " B ", " B ", 'I', ingots[i], 'B', IceAndFireLegacy.witherbone);

			final ItemStack axe = new ItemStack(item(new ItemAxe(mat) {}, "dragonsteel_"+element+"_axe"));
			GameRegistry.addRecipe(axe, "II", "IB", " B", 'I', ingots[i], 'B', IceAndFireLegacy.witherbone);

			final ItemStack shovel = new ItemStack(item(new ItemSpade(mat), "dragonsteel_"+element+"_shovel"));
			GameRegistry.addRecipe(shovel, "I", "B", "B", 'I', ingots[i], 'B', IceAndFireLegacy.witherbone);

			final ItemStack hoe = new ItemStack(item(new ItemHoe(mat), "dragonsteel_"+element+"_hoe"));
			GameRegistry.addRecipe(hoe, "II", " B", " B", 'I', ingots[i], 'B', IceAndFireLegacy.witherbone);

			// There is one brick recipe per scale colour, taken from COLORS[i*4+c], so ice with c
			// = 2 reads COLORS[6]. Lightning uses its own scale array instead. Each recipe yields
			// four bricks from scales checkered with stone bricks.
			for(int c = 0; c < 4; c++)
				GameRegistry.addRecipe(new ItemStack(DecorationCatalog.BLOCKS.get("dragonforge_"+element+"_brick"), 4), "SBS", "BSB", "SBS",
						'S', i == 2 ? IceAndFireLegacy.lightningScales[c] : DecorationCatalog.BLOCKS.get("dragonscale_"+IceAndFireLegacy.COLORS[i*4+c]), 'B', Blocks.field_150417_aV);

			final Object brick = DecorationCatalog.BLOCKS.get("dragonforge_"+element+"_brick");
			GameRegistry.addRecipe(new ItemStack(DecorationCatalog.BLOCKS.get("dragonforge_"+element+"_core_disabled")), "BBB", "BHB", "BBB", 'B', brick, 'H', hearts[i]);
			GameRegistry.addRecipe(new ItemStack(DecorationCatalog.BLOCKS.get("dragonforge_"+element+"_input")), "BBB", "BFB", "BBB", 'B', brick, 'F', Blocks.field_150460_al);
		}
	}

	/**
	 * False maps to fire (0) and true to ice (1). Lightning needs the int overload.
	 */
	public static void power(World world, Vec3 vec, boolean ice) {
		ForgeContent.power(world, vec, ice ? 1 : 0);
	}

	/**
	 * Floors the point to a block and scans the 3x3x3 cube around it for this element's input
	 * block. For each match, it powers every TileDragonForge directly beside it on the four
	 * horizontal sides. The tile's own power() still rejects forges of another element and forges
	 * that are unassembled or not ready. For example, (10.7, 64.2, -3.5) floors to (10, 64, -4).
	 */
	public static void power(World world, Vec3 vec, int element) {
		final int xx = MathHelper.func_76128_c(vec.field_72450_a);
		final int yy = MathHelper.func_76128_c(vec.field_72448_b);
		final int zz = MathHelper.func_76128_c(vec.field_72449_c);
		for(int xa = -1; xa <= 1; xa++)
			for(int ya = -1; ya <= 1; ya++)
				for(int za = -1; za <= 1; za++) {
					final int x = xx + xa;
					final int y = yy + ya;
					final int z = zz + za;
					if(world.func_147439_a(x, y, z) == DecorationCatalog.BLOCKS.get("dragonforge_"+(element == 2 ? "lightning" : element == 1 ? "ice" : "fire")+"_input")) {
						for(int[] offset : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
							final TileEntity tile = world.func_147438_o(x + offset[0], y, z + offset[1]);
							if(tile instanceof TileDragonForge)
								((TileDragonForge)tile).power(element);
						}
					}
				}
	}
}
