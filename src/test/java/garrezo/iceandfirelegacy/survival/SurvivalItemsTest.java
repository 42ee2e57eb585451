/*
 * Uses the dragon horn, the dragon flute and the summoning crystal as the shared survival player
 * against dragons made by dragon and tame. The horn stores a tamed dragon and releases it onto a
 * clicked block. The flute commands every owned dragon, and the crystal binds one dragon of its
 * element and later calls it back. newest finds the released dragon by scanning the world's
 * entities, and each test discards its dragons before it ends.
 */
package garrezo.iceandfirelegacy.survival;

import static org.junit.Assert.*;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.ModTest;

/** J17: the dragon horn, dragon flute and summoning crystal, used by a survival player. */
public class SurvivalItemsTest extends ModTest {
    @BeforeClass public static void survival() {
        player.field_71075_bZ.field_75098_d = false;
    }

    static ItemStack gear(String id) { return new ItemStack(SurvivalContent.get(id)); }

    static EntityLegacyDragon newest() {
        // Returns the last dragon in entity-list order whose field_70128_L flag is clear, or null
        // when there is none; the horn test uses it to find the dragon just released.
        EntityLegacyDragon found = null;
        for (Object o : world.field_72996_f) if (o instanceof EntityLegacyDragon d && !d.field_70128_L) found = d;
        return found;
    }

    @Test public void dragonHornBringsBackEachDragonAsItsOwnKind() {
        for (String kind : new String[] {"tide", "undead", "lightning"}) {
            EntityLegacyDragon d = tame(dragon(kind, 6, 0));
            ItemStack horn = hold(gear("dragon_horn"));
            // Using the horn on the dragon flags it the way newest skips, so no dragon is left to
            // find until it is released.
            assertTrue(player.interactWith(d));
            assertTrue(d.field_70128_L);
            assertNull(newest());
            EntityPlayerMP other = new EntityPlayerMP(world, "Other");
            other.field_71071_by.field_70462_a[0] = horn;
            // Another player holding the same horn may not release the dragon on top of the block
            // at 0, 63, 6.
            assertFalse("only the owner releases", other.rightClickBlock(0, 63, 6, 1));
            world.func_147465_d(0, 64, 6, Block.func_149684_b("water"), 0, 3);
            // With water above the clicked block, the release is refused; once the water is
            // removed, the owner's release succeeds.
            assertFalse("not into water", player.rightClickBlock(0, 63, 6, 1));
            world.func_147468_f(0, 64, 6);
            assertTrue(player.rightClickBlock(0, 63, 6, 1));
            EntityLegacyDragon back = newest();
            // The released dragon keeps its kind and owner and stands at z 6.5, the centre of the
            // clicked column; the horn is left with no tag.
            assertSame(kind, d.getClass(), back.getClass());
            assertTrue(back.isOwner(player));
            assertEquals(6.5, back.field_70161_v, 1e-9);
            assertFalse(horn.func_77942_o());
            back.func_70106_y();
        }
    }

    @Test public void dragonFluteSitsOwnedDragonsOnly() {
        EntityLegacyDragon mine = tame(dragon("fire", 5, 5));
        EntityLegacyDragon wild = dragon("ice", -6, -6);
        ItemStack flute = hold(gear("dragon_flute"));
        player.rightClickItem();
        // One flute use sets command 1 and the sitting state on the owned dragon, leaves the wild
        // one unchanged and costs one point of durability.
        assertEquals(1, mine.getCommand());
        assertTrue(mine.func_70906_o());
        assertFalse(wild.func_70906_o());
        assertEquals(1, flute.getDamage());
        mine.func_70106_y();
        wild.func_70106_y();
        start.tick();
    }

    @Test public void summoningCrystalBindsItsElementAndRecalls() {
        EntityLegacyDragon ice = tame(dragon("ice", 5, -5));
        ItemStack crystal = hold(gear("summoning_crystal_fire"));
        // A fire crystal refuses an ice dragon and stays untagged; the fire dragon then binds to
        // it.
        assertFalse(player.interactWith(ice));
        assertFalse(crystal.func_77942_o());
        EntityLegacyDragon fire = tame(dragon("fire", -5, 5));
        hold(crystal);
        assertTrue(player.interactWith(fire));
        // The bound dragon is moved 40 blocks away before the recall, so the first use posts the
        // coming message as the next chat line.
        fire.func_70107_b(player.field_70165_t + 40, 64, player.field_70161_v);
        int chat = player.chat.size();
        player.rightClickItem();
        assertEquals("Your dragon is coming.", player.chat.get(chat));
        player.rightClickItem();
        // A second use at once adds no chat line, because the crystal is still waiting out its
        // cooldown.
        assertEquals("waits out its cooldown", chat + 1, player.chat.size());
        ice.func_70106_y();
        fire.func_70106_y();
        start.tick();
    }
}
