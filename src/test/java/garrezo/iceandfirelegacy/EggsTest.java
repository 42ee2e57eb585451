/*
 * Drives dragon eggs through the shared ModTest player's own actions: placing an egg item on a
 * block or aiming it at water, enclosing it in its element, ticking it, reading its status, and
 * breaking or hatching it. The helpers read the egg tile at ground level, use an item on a block's
 * top, and read the chat line that an empty-handed click produces. Each test sets
 * IceAndFireLegacy.hatchTicks first, because every asserted percentage and hatch point is a tick
 * count divided by it. Each test also restores the weather, time, position or creative flag it
 * changed, since later tests share the same world and player.
 */
package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import org.junit.Test;

import garrezo.iceandfirelegacy.block.TileDragonEgg;

/** J3: dragon eggs placed, enclosed, incubated, hatched and broken as a player does. */
public class EggsTest extends ModTest {
    /**
     * Casts whatever tile entity sits at (x, 64, z), one above the clicked ground, so the cast
     * throws ClassCastException if another kind of tile is there.
     */
    static TileDragonEgg egg(int x, int z) { return (TileDragonEgg) world.func_147438_o(x, 64, z); }

    /** Places egg colour on the ground at (x, 64, z) by clicking the top of the grass below. */
    static TileDragonEgg place(int color, int x, int z) {
        hold(new ItemStack(IceAndFireLegacy.eggs[color]));
        assertTrue(player.rightClickBlock(x, 63, z, 1));
        return egg(x, z);
    }

    /**
     * Empties the hand first so the click reads the egg's status instead of using an item, then
     * returns the newest chat line; with an empty chat the get throws.
     */
    static String click(int x, int z) {
        hold(null);
        player.rightClickBlock(x, 64, z, 1);
        return player.chat.get(player.chat.size() - 1);
    }

    static EntityLegacyDragon dragonAt(int x, int z) {
        // Matches on floored coordinates, so a dragon at x 40.5 counts for x 40 and one at z -39.5
        // counts for z -40; the first match in the world's entity list wins.
        for (Object o : world.field_72996_f)
            if (o instanceof EntityLegacyDragon d && (int) Math.floor(d.field_70165_t) == x && (int) Math.floor(d.field_70161_v) == z) return d;
        return null;
    }

    @Test public void eachFamilyIncubatesInItsPlaceAndHatchesATamedBaby() {
        // With 40 hatch ticks, the first 20-tick batch reads as 50% and the second batch completes
        // the hatch.
        IceAndFireLegacy.hatchTicks = 40;
        Block water = Block.func_149684_b("water");
        // Fire egg clicked onto fire takes its place, enclosed.
        world.func_147465_d(40, 64, 0, Blocks.field_150480_ab, 0, 3);
        hold(new ItemStack(IceAndFireLegacy.eggs[1]));
        // Clicking the fire block itself, not the ground beneath it, swaps the fire for the egg.
        assertTrue(player.rightClickBlock(40, 64, 0, 1));
        assertTrue(egg(40, 0).enclosed);
        // Ice egg aimed at water from above.
        world.func_147465_d(44, 63, 2, water, 0, 3);
        // Yaw 0 faces along +z and pitch 45 looks down, so the item use aims at the water two
        // blocks ahead.
        player.func_70012_b(44.5, 64, 0.5, 0, 45);
        hold(new ItemStack(IceAndFireLegacy.eggs[5]));
        player.rightClickItem();
        // This egg replaces the water one block lower, at y 63, so egg() cannot read it.
        TileDragonEgg ice = (TileDragonEgg) world.func_147438_o(44, 63, 2);
        assertTrue(ice.enclosed);
        // Lightning under open sky waits for rain; undead on soul sand waits for darkness.
        place(9, 48, 0);
        // Rain and darkness are only switched on below, after every egg is placed, so both eggs
        // start at 0%.
        assertEquals("Egg: 0% | needs rain under open sky", click(48, 0));
        world.func_147465_d(52, 63, 0, Blocks.field_150425_aM, 0, 3);
        place(12, 52, 0);
        assertEquals("Egg: 0% | needs soul sand below, in darkness", click(52, 0));
        // Tide egg with water above and on two sides.
        world.func_147465_d(56, 63, 0, Blocks.field_150348_b, 0, 3);
        place(14, 56, 0);
        // On stone with no water around it, the tide egg's conditions are not met.
        assertFalse(egg(56, 0).suitable());
        world.func_147465_d(55, 64, 0, water, 0, 3); world.func_147465_d(57, 64, 0, water, 0, 3); world.func_147465_d(56, 65, 0, water, 0, 3);
        // Rain for the lightning egg and night time for the undead egg hold through both tick
        // batches.
        world.raining = true;
        world.dayTime = 14000;
        start.tick(20);
        // The undead egg reading 50% shows that darkness and soul sand count, while the other eggs
        // tick alongside it.
        assertEquals("Egg: 50% | incubating", click(52, 0));
        start.tick(20);
        Class<?>[] kinds = {EntityFireDragon.class, EntityIceDragon.class, EntityLightningDragon.class, EntityUndeadDragon.class, EntityTideDragon.class};
        // Spots pair with kinds by index; (44, 2) is where the ice egg sat in the water.
        int[][] spots = {{40, 0}, {44, 2}, {48, 0}, {52, 0}, {56, 0}};
        for (int i = 0; i < kinds.length; i++) {
            EntityLegacyDragon baby = dragonAt(spots[i][0], spots[i][1]);
            assertNotNull(kinds[i].getSimpleName(), baby);
            assertEquals(kinds[i], baby.getClass());
            assertTrue(baby.func_70909_n());
            assertTrue(baby.isOwner(player));
            assertEquals(0, baby.getAgeDays());
        }
        // The fire egg was eggs[1], and that index carries over as the baby's variant.
        assertEquals(1, dragonAt(40, 0).getVariant());
        assertTrue(world.func_147437_c(40, 64, 0));
        // Restores the shared world and player for this class's other tests.
        world.raining = false;
        world.dayTime = 0;
        player.func_70012_b(0.5, 64, 0.5, 0, 0);
    }

    @Test public void enclosedByFlintAndBucketAndBrokenWithItsProgress() {
        // With 100 hatch ticks, each tick of incubation reads as one percent.
        IceAndFireLegacy.hatchTicks = 100;
        // Survival mode makes placing use up the egg and makes flint and steel take damage; the
        // finally block restores creative even when an assertion fails.
        player.field_71075_bZ.field_75098_d = false;
        try {
            TileDragonEgg fire = place(2, -40, 0), ice = place(6, -44, 0);
            assertNull("a survival player's egg is used up", player.func_70694_bm());
            assertEquals("Egg: 0% | needs fire (use flint and steel)", click(-40, 0));
            assertEquals("Egg: 0% | needs water (use a water bucket)", click(-44, 0));
            // Neither egg is enclosed yet, so ten ticks add nothing.
            start.tick(10);
            assertEquals(0, fire.incubation);
            ItemStack flint = new ItemStack(Items.field_151033_d);
            hold(flint);
            player.rightClickBlock(-40, 64, 0, 1);
            // Lighting the egg costs the flint and steel one point of durability.
            assertEquals(1, flint.getDamage());
            hold(new ItemStack(Items.field_151131_as));
            player.rightClickBlock(-44, 64, 0, 1);
            // The water bucket is emptied into the egg, leaving an empty bucket in the hand.
            assertSame(Items.field_151133_ar, player.func_70694_bm().func_77973_b());
            assertTrue(fire.enclosed && ice.enclosed);
            start.tick(30);
            // Both eggs were enclosed for these 30 ticks, so 30 of 100 reads as 30%.
            assertEquals("Egg: 30% | incubating", click(-44, 0));
            assertTrue(world.harvest(player, -44, 64, 0));
            assertTrue(world.func_147437_c(-44, 64, 0));
            ItemStack dropped = null;
            // Keeps the last EntityItem in the entity list, which here is the broken egg's drop.
            for (Object o : world.field_72996_f) if (o instanceof EntityItem item) dropped = item.func_92059_d();
            assertSame(IceAndFireLegacy.eggs[6], dropped.func_77973_b());
            // The drop carries its progress in the NBT tag Incubation.
            assertEquals(30, dropped.func_77978_p().func_74762_e("Incubation"));
            // Placed again, it goes on from where it was.
            hold(dropped);
            player.rightClickBlock(-48, 63, 0, 1);
            assertEquals(30, egg(-48, 0).incubation);
        } finally {
            player.field_71075_bZ.field_75098_d = true;
        }
    }

    @Test public void eggEntityBecomesTheBlockOrHatchesWhereNoBlockFits() {
        // With twenty hatch ticks, the slab egg warms for 5 ticks, then 15 more reach the hatch.
        IceAndFireLegacy.hatchTicks = 20;
        String owner = player.func_110124_au().toString();
        EntityDragonEgg free = new EntityDragonEgg(world);
        free.setColor(4); free.setOwner(owner); free.setIncubation(7);
        // Floored, (0.5, 70, -40.5) is block (0, 70, -41), where the entity is expected to settle
        // as a block after one tick.
        free.func_70107_b(0.5, 70, -40.5);
        world.func_72838_d(free);
        start.tick();
        assertTrue(free.field_70128_L);
        TileDragonEgg block = (TileDragonEgg) world.func_147438_o(0, 70, -41);
        assertEquals(4, block.color);
        assertEquals(owner, block.owner);
        assertEquals(7, block.incubation);
        // On a slab beside lava it cannot become a block; it warms and hatches itself, and only
        // its owner may pick it up.
        world.func_147465_d(10, 64, -40, Blocks.field_150376_bx, 0, 3);
        world.func_147465_d(11, 64, -40, Block.func_149684_b("lava"), 0, 3);
        EntityDragonEgg onSlab = new EntityDragonEgg(world);
        onSlab.setColor(3); onSlab.setOwner(owner);
        onSlab.func_70107_b(10.5, 64.6, -39.5);
        world.func_72838_d(onSlab);
        start.tick(5);
        // The egg gains one incubation point per tick beside the lava.
        assertEquals(5, onSlab.getIncubation());
        EntityPlayerMP stranger = new EntityPlayerMP(world, "Stranger");
        // Only the owner may pick the egg up, so the stranger's interaction is refused.
        assertFalse(stranger.interactWith(onSlab));
        start.tick(15);
        assertTrue(onSlab.field_70128_L);
        EntityLegacyDragon baby = dragonAt(10, -40);
        assertTrue(baby instanceof EntityFireDragon && baby.isOwner(player));
        // Colour 3 becomes variant 3 of the fire dragon.
        assertEquals(3, baby.getVariant());
    }
}
