/*
 * These tests cover the dragon menu, a ContainerDragon opened by a sneaking click from the owner.
 * Shift-clicks from the hotbar send armour and saddles to their own slots, which set the armour
 * value and the saddle state. Buttons 1 and 2 give Sit and Follow. Only the owner can open the
 * menu, and it closes once the owner is out of reach.
 */
package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import org.junit.Test;

import garrezo.iceandfirelegacy.dragon.ContainerDragon;
import garrezo.iceandfirelegacy.dragon.DragonContent;

/** J6: the dragon's menu (GUI 1): armour and saddle slots, armour value, sit and follow buttons. */
public class DragonInventoryTest extends ModTest {
    /**
     * Sneaks only for this one click. Returns the player's open container, or null if the click
     * opened none.
     */
    static ContainerDragon sneakClick(EntityPlayerMP who, EntityLegacyDragon dragon) {
        who.setSneaking(true);
        who.interactWith(dragon);
        who.setSneaking(false);
        return (ContainerDragon) who.field_71070_bA;
    }

    @Test public void sneakOpensTheMenuWhereArmourAndSaddleGoAndButtonsCommand() {
        EntityLegacyDragon dragon = tame(dragon("ice", 3, 3));
        ContainerDragon menu = sneakClick(player, dragon);
        assertSame(dragon, menu.dragon);
        // Shift-click from the hotbar (menu slots 32 to 40) puts each piece where it belongs.
        ItemStack body = new ItemStack(DragonContent.ARMOR[2][2]), saddle = new ItemStack(Items.field_151141_av);
        // Slot 4 is the saddle slot and refuses a piece of armour.
        assertFalse(menu.func_75139_a(4).func_75214_a(body));
        hold(body);
        // Hotbar slot n is menu slot 32 + n, so this shift-clicks whatever the player holds.
        menu.func_82846_b(player, 32 + player.field_71071_by.field_70461_c);
        hold(saddle);
        menu.func_82846_b(player, 32 + player.field_71071_by.field_70461_c);
        assertSame(DragonContent.ARMOR[2][2], menu.func_75139_a(2).func_75211_c().func_77973_b());
        assertSame(Items.field_151141_av, menu.func_75139_a(4).func_75211_c().func_77973_b());
        assertTrue(dragon.hasSaddle());
        // That piece alone gives armour value 5. The piece added below raises it to 15.
        assertEquals(5, dragon.func_70658_aO());
        // A piece used on the dragon goes in too and the menu opens again.
        hold(new ItemStack(DragonContent.ARMOR[5][0]));
        player.interactWith(dragon);
        assertEquals(15, dragon.func_70658_aO());
        menu = (ContainerDragon) player.field_71070_bA;
        // Button 1 makes the dragon sit, button 2 sets Follow, and button 0 is refused.
        assertTrue(menu.func_75140_a(player, 1));
        assertTrue(dragon.func_70906_o());
        assertTrue(menu.func_75140_a(player, 2));
        assertEquals("Follow", dragon.commandName());
        assertFalse(menu.func_75140_a(player, 0));
    }

    @Test public void onlyTheOwnerNearbyGetsTheMenu() {
        EntityLegacyDragon dragon = tame(dragon("ice", -3, 3));
        EntityPlayerMP stranger = new EntityPlayerMP(world, "Stranger");
        stranger.func_70012_b(-2.5, 64, 1.5, 0, 0);
        // The stranger stands about two blocks from the dragon, so distance is not the reason he
        // is refused; ownership is.
        assertNull(sneakClick(stranger, dragon));
        // The menu is closed first, so the non-null result below can only come from this second
        // sneak-click.
        player.closeContainer();
        assertNotNull(sneakClick(player, dragon));
        player.func_70012_b(20.5, 64, 0.5, 0, 0);
        dragon.func_70107_b(-2.5, 64, 3.5);
        dragon.setCommand(1);
        start.tick();
        // The player is moved to x 20.5 and the dragon is kept at -2.5, 3.5, about 23 blocks
        // apart. One tick is enough to close the menu.
        assertNull("the menu closes out of reach", player.field_71070_bA);
        // Puts the player back at the origin, where the other tests expect him.
        player.func_70012_b(0.5, 64, 0.5, 0, 0);
    }
}
