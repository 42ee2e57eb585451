/*
 * Checks loot drops and crafting results in the shared world, player and start inherited from
 * ModTest. kill adds an entity to the world, strikes it with a player-sourced blow and tallies the
 * live dropped stacks by item. craft fills a nine-cell grid from Items, Blocks or ItemStacks and
 * asks GameRegistry for the matching recipe's result. assertMakes then compares that result's item
 * and stack size with what is expected.
 */
package garrezo.iceandfirelegacy.survival;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import cpw.mods.fml.common.registry.GameRegistry;
import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import org.junit.Test;

import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.ModTest;
import garrezo.iceandfirelegacy.block.DecorationCatalog;
import garrezo.iceandfirelegacy.creature.CreatureCatalog;
import garrezo.iceandfirelegacy.creature.CreatureVariants;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;
import garrezo.iceandfirelegacy.dragon.DragonContent;

/** J17: what creatures and wither skeletons drop when killed, and the crafting grid with the mod's recipes. */
public class SurvivalLootAndRecipesTest extends ModTest {
    /** Kills the entity by the player's hand and returns the items it dropped, by item. */
    static Map<Item, Integer> kill(EntityLivingBase e) {
        // Every kill happens at the same spot, and the scan below reads the whole entity list, not
        // just this spot.
        e.func_70012_b(3.5, 64, 3.5, 0, 0);
        world.func_72838_d(e);
        start.tick();
        // 10000 damage with the player as source is meant to be fatal at once and to count as a
        // kill by the player.
        e.func_70097_a(DamageSource.func_76365_a(player), 10000F);
        Map<Item, Integer> drops = new HashMap<Item, Integer>();
        // Stacks flagged by field_70128_L are skipped, and each counted stack goes through
        // func_70106_y. The second kill in onlyWitherSkeletonsDropWitherbone relies on the first
        // kill's witherbone not being counted again.
        for (Object o : world.field_72996_f)
            if (o instanceof EntityItem item && !item.field_70128_L) {
                // merge sums stack sizes per item, so stacks of 1 and 2 of the same item record 3.
                drops.merge(item.func_92059_d().func_77973_b(), item.func_92059_d().field_77994_a, Integer::sum);
                item.func_70106_y();
            }
        start.tick();
        return drops;
    }

    @Test public void creaturesDropTheirLoot() {
        EntityIafCreature troll = (EntityIafCreature) CreatureCatalog.create("Troll", world);
        Map<Item, Integer> drops = kill(troll);
        // The leather kind is picked by the troll's variant index into CreatureVariants.TROLLS.
        // Unboxing into int makes a missing leather entry fail with a NullPointerException rather
        // than a plain assertion.
        int leather = drops.get(SurvivalContent.get("troll_leather_" + CreatureVariants.TROLLS[troll.variant()]));
        assertTrue(leather >= 1 && leather <= 2);
        assertEquals(Integer.valueOf(1), drops.get(SurvivalContent.get("troll_tusk")));
    }

    @Test public void onlyWitherSkeletonsDropWitherbone() {
        EntitySkeleton wither = new EntitySkeleton(world);
        // Type 1 gives the wither kind. The skeleton killed below keeps its default type and is
        // the plain one.
        wither.setSkeletonType(1);
        int bones = kill(wither).get(IceAndFireLegacy.witherbone);
        assertTrue(bones >= 1 && bones <= 2);
        // containsKey is used instead of get, so an absent witherbone passes without unboxing a
        // null.
        assertFalse(kill(new EntitySkeleton(world)).containsKey(IceAndFireLegacy.witherbone));
    }

    /**
     * Cells fill the grid in row order, so indices 0 to 2 are the top row and 1, 4, 7 the middle
     * column. Arguments past the last given are left null. Anything that is not an ItemStack, Item
     * or Block becomes an empty cell. The method returns null when no recipe matches.
     */
    static ItemStack craft(Object... cells) {
        ItemStack[] grid = new ItemStack[9];
        for (int i = 0; i < cells.length; i++)
            grid[i] = cells[i] instanceof ItemStack stack ? stack : cells[i] instanceof Item item ? new ItemStack(item) : cells[i] instanceof Block block ? new ItemStack(block) : null;
        IRecipe recipe = GameRegistry.findRecipe(grid);
        return recipe == null ? null : recipe.result();
    }

    static void assertMakes(Object item, int count, ItemStack made) {
        assertNotNull("no recipe for " + item, made);
        // A Block is mapped through Item.func_150898_a before the identity check, because the
        // result stack holds an Item.
        assertSame(item instanceof Block block ? Item.func_150898_a(block) : item, made.func_77973_b());
        assertEquals(count, made.field_77994_a);
    }

    @Test public void gridsMakeTheModsRecipes() {
        Item bone = IceAndFireLegacy.dragonbone, wither = IceAndFireLegacy.witherbone;
        // Two dragonbones above a witherbone, all in the middle column.
        assertMakes(GameRegistry.findItem(IceAndFireLegacy.ID, "dragonbone_sword"), 1, craft(null, bone, null, null, bone, null, null, wither, null));
        // Only four cells are given: bones at indices 1 and 3, top-middle and middle-left.
        assertMakes(SurvivalContent.get("dragon_horn"), 1, craft(null, bone, null, bone));
        assertMakes(SurvivalContent.get("silver_ingot"), 9, craft(DecorationCatalog.BLOCKS.get("silver_block")));
        Block iron = Block.func_149684_b("iron_block");
        // Iron blocks at indices 1 to 5: the top row's middle and right cells plus the whole
        // middle row.
        assertMakes(DragonContent.ARMOR[0][0], 1, craft(null, iron, iron, iron, iron, iron));
        assertSame(SurvivalContent.get("copper_ingot"), GameRegistry.smeltingResult(new ItemStack(DecorationCatalog.BLOCKS.get("copper_ore"))).func_77973_b());
    }

    @Test public void gridsMakeTheImportedReferenceRecipes() {
        // Every imported reference recipe must have been turned into a working one, with none
        // counted as unsupported.
        assertEquals(0, ReferenceRecipes.unsupported);
        Item bone = IceAndFireLegacy.dragonbone, nugget = SurvivalContent.get("silver_nugget"), shard = SurvivalContent.get("dread_shard");
        Block boneBlock = DecorationCatalog.BLOCKS.get("dragon_bone_block"), glass = Blocks.field_150359_w, bricks = Blocks.field_150417_aV;
        assertMakes(boneBlock, 1, craft(bone, bone, bone, bone, bone, bone, bone, bone, bone));
        assertMakes(bone, 9, craft(null, boneBlock));
        assertMakes(DecorationCatalog.BLOCKS.get("jar_empty"), 1, craft(null, glass, null, glass, null, glass, glass, glass, glass));
        // Bricks and shards fill the top-left two by two square, indices 0, 1, 3 and 4,
        // alternating diagonally.
        assertMakes(DecorationCatalog.BLOCKS.get("dread_stone_bricks"), 4, craft(bricks, shard, null, shard, bricks));
        assertMakes(SurvivalContent.get("wither_shard"), 3, craft(IceAndFireLegacy.witherbone));
        assertMakes(DecorationCatalog.BLOCKS.get("silverpile"), 1, craft(nugget, null, nugget, nugget));
        Item resin = SurvivalContent.get("myrmex_desert_resin"), chitin = SurvivalContent.get("myrmex_desert_chitin");
        // Resin at the top-left with two chitin below it, all in the left column.
        assertMakes(SurvivalContent.get("myrmex_staff_desert"), 1, craft(resin, null, null, chitin, null, null, chitin));
        // A fire crystal tagged under BoundDragon with the string of player.func_110124_au() is
        // crafted alone. It must come back as the same single item whose func_77942_o is false,
        // the way a bound crystal is cleared.
        ItemStack bound = new ItemStack(SurvivalContent.get("summoning_crystal_fire"));
        bound.func_77982_d(new NBTTagCompound());
        bound.func_77978_p().func_74778_a("BoundDragon", player.func_110124_au().toString());
        ItemStack unbound = craft(null, bound);
        assertMakes(bound.func_77973_b(), 1, unbound);
        assertFalse(unbound.func_77942_o());
    }
}
