/*
 * Tests the colony menu container and the Myrmex staff on the shared server world, reusing
 * ColonyTest's plain terrain and its nest, near, player, give and hive helpers. Reputation bought
 * with resin opens the menu at 25 and lets a staff bind at 75. Menu buttons 0 to 3 feed the hive,
 * trade for chitin, trade for a sapphire and toggle breeding, with 10 ticks between accepted
 * presses. A bound staff switches by sneaking use to marking an entrance, which the sentinel then
 * walks to, and the last test checks that other staves, other players and far rooms are refused
 * and that the menu closes at a distance.
 */
package garrezo.iceandfirelegacy.colony;

import static garrezo.iceandfirelegacy.colony.ColonyTest.*;
import static org.junit.Assert.*;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import garrezo.iceandfirelegacy.ModTest;
import garrezo.iceandfirelegacy.creature.EntityMyrmexSentinel;
import garrezo.iceandfirelegacy.creature.EntityMyrmexWorker;
import garrezo.iceandfirelegacy.creature.ai.ColonyBehavior;
import org.junit.BeforeClass;
import org.junit.Test;

/** J19: the colony menu (GUI 3, ContainerColony) and the Myrmex staff. */
public class MyrmexStaffTest extends ModTest {
    @BeforeClass public static void plainTerrain() {
        ColonyTest.plainTerrain();
    }

    /**
     * Looks the name up under the iceandfirelegacy: prefix in the item registry.
     */
    static Item item(String name) {
        return GameRegistry.items().get("iceandfirelegacy:" + name);
    }

    /**
     * Sums the stack sizes of every slot holding the item, so several stacks count together; empty
     * slots are skipped.
     */
    static int count(EntityPlayerMP player, String name) {
        int n = 0;
        for (ItemStack stack : player.field_71071_by.field_70462_a) if (stack != null && stack.func_77973_b() == item(name)) n += stack.field_77994_a;
        return n;
    }

    /**
     * Last line of the player's chat list; fails with an index error if nothing was said.
     */
    static String lastChat(EntityPlayerMP player) {
        return player.chat.get(player.chat.size() - 1);
    }

    @Test public void colonyMenuFeedsAndTradesFromTwentyFiveReputation() {
        nest(80, 16);
        EntityMyrmexWorker worker = near(EntityMyrmexWorker.class, 80, 16);
        EntityPlayerMP player = player("Trader", worker);
        // At 0 reputation the interaction opens no container and only sends a hint.
        player.interactWith(worker);
        assertNull(player.field_71070_bA);
        assertEquals("Offer matching resin to reach 25 reputation.", lastChat(player));
        give(player, "myrmex_desert_resin_chunk", 5);
        // Five chunks at 5 each give exactly the 25 the menu needs.
        for (int i = 0; i < 5; i++) player.interactWith(worker);
        // Spare resin in slot 1 and one meat in slot 2 are there for the trades and the feeding
        // below.
        player.field_71071_by.field_70462_a[1] = new ItemStack(item("myrmex_desert_resin_chunk"), 12);
        player.field_71071_by.field_70462_a[2] = new ItemStack(Items.field_151147_al);
        assertTrue(player.interactWith(worker));
        ContainerColony menu = (ContainerColony) player.field_71070_bA;
        assertEquals(25, menu.reputation);
        assertEquals(5, menu.population);

        int food = hive(worker).func_74762_e("Food");
        // Button 0 feeds the meat: food rises by 4 and slot 2 empties.
        assertTrue(menu.func_75140_a(player, 0));
        assertEquals(food + 4, hive(worker).func_74762_e("Food"));
        assertNull("the meat was fed", player.field_71071_by.field_70462_a[2]);
        assertFalse("buttons wait 10 ticks", menu.func_75140_a(player, 1));
        start.tick(10);
        food = hive(worker).func_74762_e("Food");
        // Button 1 takes 2 food from the store and gives one desert chitin.
        assertTrue(menu.func_75140_a(player, 1));
        assertEquals(1, count(player, "myrmex_desert_chitin"));
        assertEquals(food - 2, hive(worker).func_74762_e("Food"));
        start.tick(10);
        // After both trades the player holds no desert resin, so all 12 spare chunks were spent on
        // them.
        assertTrue(menu.func_75140_a(player, 2));
        assertEquals(1, count(player, "sapphire"));
        assertEquals(0, count(player, "myrmex_desert_resin_chunk"));
        start.tick(10);
        give(player, "myrmex_desert_resin_chunk", 3);
        assertFalse(menu.func_75140_a(player, 1));
        assertEquals("a refused trade takes nothing", 3, count(player, "myrmex_desert_resin_chunk"));
        assertFalse("breeding needs 75 and a bound staff", menu.func_75140_a(player, 3));
        // Reputation ends at 28, 3 above the 25 bought, and the menu's copy agrees.
        assertEquals(28, ColonyBehavior.reputation(worker, player));
        assertEquals(28, menu.reputation);
    }

    @Test public void staffBindsFromSeventyFiveTogglesBreedingAndMarksTheEntranceGuardsPatrol() {
        nest(160, 16);
        EntityMyrmexSentinel sentinel = near(EntityMyrmexSentinel.class, 160, 16);
        EntityPlayerMP player = player("Keeper", sentinel);
        ItemStack staff = new ItemStack(item("myrmex_staff_desert"));
        player.field_71071_by.field_70462_a[0] = staff;
        // With the staff selected and no reputation, the interaction only brings the 75 hint.
        player.interactWith(sentinel);
        assertEquals("75 reputation is required to manage a colony.", lastChat(player));
        assertFalse(staff.func_77942_o());
        // Slot 1 is selected for the resin so the staff in slot 0 stays put; 15 chunks at 5 each
        // reach 75.
        player.field_71071_by.field_70461_c = 1;
        give(player, "myrmex_desert_resin_chunk", 15);
        for (int i = 0; i < 15; i++) player.interactWith(sentinel);
        player.field_71071_by.field_70461_c = 0;
        // Back on the staff, the interaction binds it by writing the sentinel's hive id into its
        // tag and opens the menu.
        player.interactWith(sentinel);
        assertEquals(sentinel.getEntityData().func_74779_i("Hive"), staff.func_77978_p().func_74779_i("Hive"));
        ContainerColony menu = (ContainerColony) player.field_71070_bA;
        // Button 3 is accepted and leaves the hive's Breeding flag false.
        assertTrue(menu.func_75140_a(player, 3));
        assertFalse(hive(sentinel).func_74767_n("Breeding"));

        // Two sneaking uses switch the staff to entrance marking, as the last chat line reports.
        player.setSneaking(true);
        player.rightClickItem();
        player.rightClickItem();
        player.setSneaking(false);
        assertEquals("Mark entrance: right-click a solid floor.", lastChat(player));
        // The floor at (157, 58, 16) is marked; over 160 ticks the sentinel's func_70092_e reading
        // to the point above it must fall below 1.
        assertTrue(player.rightClickBlock(157, 58, 16, 1));
        assertEquals("Entrance saved for this colony.", lastChat(player));
        double closest = 99;
        for (int i = 0; i < 160; i++) {
            start.tick();
            closest = Math.min(closest, sentinel.func_70092_e(157.5, 59, 16.5));
        }
        assertTrue("the sentinel walked to the marked entrance", closest < 1);
        // With breeding off, the menu shows 0 and the store keeps the nest's starting 32 food.
        assertEquals(0, menu.breeding);
        assertEquals("no brood is paid while breeding is off", 32, hive(sentinel).func_74762_e("Food"));
    }

    @Test public void staffAndMenuRefuseWhatTheirRulesForbid() {
        nest(80, 100);
        EntityMyrmexWorker worker = near(EntityMyrmexWorker.class, 80, 100);
        EntityPlayerMP keeper = player; // creative: no reputation needed
        keeper.func_70012_b(worker.field_70165_t + 1.5, worker.field_70163_u, worker.field_70161_v, 0, 0);
        ItemStack staff = new ItemStack(item("myrmex_staff_jungle"));
        keeper.field_71071_by.field_70462_a[0] = staff;
        keeper.interactWith(worker);
        assertFalse("a jungle staff does not bind to a desert colony", staff.func_77942_o());
        staff = new ItemStack(item("myrmex_staff_desert"));
        keeper.field_71071_by.field_70462_a[0] = staff;
        keeper.interactWith(worker);
        assertTrue(keeper.field_71070_bA instanceof ContainerColony);

        // A second creative player holding the same bound staff cannot mark a room.
        EntityPlayerMP other = player("Other", worker);
        other.field_71075_bZ.field_75098_d = true;
        other.field_71071_by.field_70462_a[0] = staff;
        assertFalse("only the binder marks rooms", other.rightClickBlock(77, 58, 100, 1));
        assertFalse("no room 49 blocks from the hive", keeper.rightClickBlock(129, 63, 100, 1));
        // StoreX stays at 76 after both refused markings.
        assertEquals(76, hive(worker).func_74762_e("StoreX"));

        // Moved 9 blocks off in x from the worker; one tick is enough for the open menu to close.
        keeper.func_70012_b(worker.field_70165_t + 9, 64, worker.field_70161_v, 0, 0);
        start.tick();
        assertNull("the menu closes beyond 8 blocks", keeper.field_71070_bA);
    }
}
