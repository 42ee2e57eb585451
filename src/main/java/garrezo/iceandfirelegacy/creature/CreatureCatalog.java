/*
 * Keeps the creature types in a name-keyed table whose insertion order fixes their entity ids.
 * initialize registers each type with ids counting up from 100, plus a spawn egg that places that
 * creature on a block's top face. After the loop it registers a rabbit foot item with a shapeless
 * recipe and two hatch eggs that spawn baby creatures through tame. create builds any listed type
 * by reflection through its World constructor. The three item fields stay null until initialize
 * has run.
 */
package garrezo.iceandfirelegacy.creature;

import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.EggCatalog;
import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.ItemThemedSpawnEgg;

/** Registers the creature roster in a stable order. */
public final class CreatureCatalog {
	/**
	 * Ids follow this order: Hippogryph gets 100 and DreadHorse, the 27th entry, gets 126.
	 * Inserting or reordering entries shifts the id of every later entry.
	 */
	public static final Map<String, Class<? extends Entity>> TYPES = new LinkedHashMap<String, Class<? extends Entity>>();

	static {
		TYPES.put("Hippogryph", EntityHippogryph.class);
		TYPES.put("Gorgon", EntityGorgon.class);
		TYPES.put("Pixie", EntityPixie.class);
		TYPES.put("Cyclops", EntityCyclops.class);
		TYPES.put("Siren", EntitySiren.class);
		TYPES.put("Hippocampus", EntityHippocampus.class);
		TYPES.put("DeathWorm", EntityDeathWorm.class);
		TYPES.put("Cockatrice", EntityCockatrice.class);
		TYPES.put("StymphalianBird", EntityStymphalianBird.class);
		TYPES.put("Troll", EntityTroll.class);
		TYPES.put("MyrmexWorker", EntityMyrmexWorker.class);
		TYPES.put("MyrmexSoldier", EntityMyrmexSoldier.class);
		TYPES.put("MyrmexSentinel", EntityMyrmexSentinel.class);
		TYPES.put("MyrmexRoyal", EntityMyrmexRoyal.class);
		TYPES.put("MyrmexQueen", EntityMyrmexQueen.class);
		TYPES.put("Amphithere", EntityAmphithere.class);
		TYPES.put("SeaSerpent", EntitySeaSerpent.class);
		TYPES.put("DreadThrall", EntityDreadThrall.class);
		TYPES.put("DreadGhoul", EntityDreadGhoul.class);
		TYPES.put("DreadBeast", EntityDreadBeast.class);
		TYPES.put("DreadScuttler", EntityDreadScuttler.class);
		TYPES.put("DreadLich", EntityDreadLich.class);
		TYPES.put("DreadKnight", EntityDreadKnight.class);
		TYPES.put("Hydra", EntityHydra.class);
		TYPES.put("MyrmexSwarmer", EntityMyrmexSwarmer.class);
		TYPES.put("SnowVillager", EntitySnowVillager.class);
		TYPES.put("DreadHorse", EntityDreadHorse.class);
	}

	public static Entity create(String name, World world) {
		try {
			// Each listed class needs a public constructor taking a World. An unknown name makes
			// the lookup null, and the resulting exception is wrapped in an
			// IllegalArgumentException carrying the name.
			return TYPES.get(name).getConstructor(World.class).newInstance(world);
		} catch (Exception exception) {
			throw new IllegalArgumentException(name, exception);
		}
	}

	public static void initialize() {
		int id = 100;
		for (final Map.Entry<String, Class<? extends Entity>> entry : TYPES.entrySet()) {
			// Registered with tracking range 96, update frequency 3, and velocity updates on.
			EntityRegistry.registerModEntity(entry.getValue(), "creature_" + entry.getKey(), id++,
					IceAndFireLegacy.instance, 96, 3, true);
			// entry is final, so each anonymous egg keeps its own type name.
			Item egg = new ItemThemedSpawnEgg(entry.getKey()) {
				public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hx, float hy, float hz) {
					// Fails unless the player may edit the block above the one clicked.
					if (!player.func_82247_a(x, y + 1, z, side, stack))
						return false;
					if (!world.field_72995_K) {
						Entity mob = create(entry.getKey(), world);
						// Centres the creature on the block and stands it on the top face.
						mob.func_70107_b(x + 0.5, y + 1, z + 0.5);
						// A renamed egg passes its display name to living creatures.
						if (stack.func_82837_s() && mob instanceof EntityLiving)
							((EntityLiving) mob).func_94058_c(stack.func_82833_r());
						// The egg is used up only if the world accepts the spawn and the player is
						// not in creative mode.
						if (world.func_72838_d(mob) && !player.field_71075_bZ.field_75098_d)
							stack.field_77994_a--;
					}
					return true;
				}
			};
			// Every spawn egg uses the "spawn_egg" icon. The registry name is the type name in
			// lower case.
			egg.func_77655_b("iceandfirelegacy.spawn_" + entry.getKey().toLowerCase()).func_111206_d("spawn_egg").func_77637_a(EggCatalog.TAB);
			GameRegistry.registerItem(egg, "spawn_" + entry.getKey().toLowerCase());
		}
		rabbitFoot = new Item().func_77655_b("iceandfirelegacy.rabbit_foot").func_111206_d("iceandfire:rabbit_foot").func_77637_a(CreativeTabs.field_78026_f);
		GameRegistry.registerItem(rabbitFoot, "rabbit_foot");
		GameRegistry.addShapelessRecipe(new ItemStack(rabbitFoot), Items.field_151116_aA, Items.field_151008_G);
		deathWormEgg = hatchEgg("deathworm_egg", "DeathWorm");
		rottenEgg = hatchEgg("rotten_egg", "Cockatrice");
	}

	/**
	 * Builds an item whose use on a block spawns the named type as a baby, using the same
	 * placement and stack rules as the spawn eggs. The cast requires the named type to extend
	 * EntityIafCreature.
	 */
	private static Item hatchEgg(String name, final String entity) {
		Item egg = new Item() {
			public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hx, float hy, float hz) {
				if (!player.func_82247_a(x, y + 1, z, side, stack))
					return false;
				if (!world.field_72995_K) {
					EntityIafCreature baby = (EntityIafCreature) create(entity, world);
					// A negative growing age makes the creature a baby that grows up over 24000
					// ticks.
					baby.func_70873_a(-24000);
					baby.tame(player);
					baby.func_70107_b(x + 0.5, y + 1, z + 0.5);
					if (world.func_72838_d(baby) && !player.field_71075_bZ.field_75098_d)
						stack.field_77994_a--;
				}
				return true;
			}
		};
		egg.func_77655_b("iceandfirelegacy." + name).func_111206_d("iceandfire:" + name).func_77637_a(EggCatalog.TAB);
		GameRegistry.registerItem(egg, name);
		return egg;
	}

	/**
	 * Set by initialize.
	 */
	public static Item rabbitFoot;
	public static Item deathWormEgg;
	public static Item rottenEgg;
}
