package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import java.nio.file.Files;

import cpw.mods.fml.common.registry.GameRegistry;
import host.Start;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import org.junit.BeforeClass;
import org.junit.Test;

import garrezo.iceandfirelegacy.dragon.ContainerDragon;
import garrezo.iceandfirelegacy.dragon.DragonContent;

/** J6: the dragon's menu (GUI 1): armour and saddle slots, armour value, sit and follow buttons. */
public class DragonInventoryTest {
    static Start start;
    static World world;
    static EntityPlayerMP player;

    @BeforeClass public static void load() throws Exception {
        start = Start.server(Files.createTempDirectory("inventory").toFile());
        world = start.world;
        player = start.player;
    }

    static void hold(EntityPlayerMP who, ItemStack stack) { who.field_71071_by.field_70462_a[who.field_71071_by.field_70461_c] = stack; }

    static EntityLegacyDragon tamed(int x, int z) {
        hold(player, new ItemStack((Item) GameRegistry.findItem(IceAndFireLegacy.ID, "spawn_ice_dragon")));
        assertTrue(player.rightClickBlock(x, 63, z, 1));
        EntityLegacyDragon dragon = (EntityLegacyDragon) world.field_72996_f.get(world.field_72996_f.size() - 1);
        hold(player, new ItemStack(Items.field_151082_bd));
        player.interactWith(dragon);
        hold(player, null);
        return dragon;
    }

    static ContainerDragon sneakClick(EntityPlayerMP who, EntityLegacyDragon dragon) {
        who.setSneaking(true);
        who.interactWith(dragon);
        who.setSneaking(false);
        return (ContainerDragon) who.field_71070_bA;
    }

    @Test public void sneakOpensTheMenuWhereArmourAndSaddleGoAndButtonsCommand() {
        EntityLegacyDragon dragon = tamed(3, 3);
        ContainerDragon menu = sneakClick(player, dragon);
        assertSame(dragon, menu.dragon);
        // Shift-click from the hotbar (menu slots 32 to 40) puts each piece where it belongs.
        ItemStack body = new ItemStack(DragonContent.ARMOR[2][2]), saddle = new ItemStack(Items.field_151141_av);
        assertFalse(menu.func_75139_a(4).func_75214_a(body));
        hold(player, body);
        menu.func_82846_b(player, 32 + player.field_71071_by.field_70461_c);
        hold(player, saddle);
        menu.func_82846_b(player, 32 + player.field_71071_by.field_70461_c);
        assertSame(DragonContent.ARMOR[2][2], menu.func_75139_a(2).func_75211_c().func_77973_b());
        assertSame(Items.field_151141_av, menu.func_75139_a(4).func_75211_c().func_77973_b());
        assertTrue(dragon.hasSaddle());
        assertEquals(5, dragon.func_70658_aO());
        // A piece used on the dragon goes in too and the menu opens again.
        hold(player, new ItemStack(DragonContent.ARMOR[5][0]));
        player.interactWith(dragon);
        assertEquals(15, dragon.func_70658_aO());
        menu = (ContainerDragon) player.field_71070_bA;
        assertTrue(menu.func_75140_a(player, 1));
        assertTrue(dragon.func_70906_o());
        assertTrue(menu.func_75140_a(player, 2));
        assertEquals("Follow", dragon.commandName());
        assertFalse(menu.func_75140_a(player, 0));
    }

    @Test public void onlyTheOwnerNearbyGetsTheMenu() {
        EntityLegacyDragon dragon = tamed(-3, 3);
        EntityPlayerMP stranger = new EntityPlayerMP(world, "Stranger");
        stranger.func_70012_b(-2.5, 64, 1.5, 0, 0);
        assertNull(sneakClick(stranger, dragon));
        player.closeContainer();
        assertNotNull(sneakClick(player, dragon));
        player.func_70012_b(20.5, 64, 0.5, 0, 0);
        dragon.func_70107_b(-2.5, 64, 3.5);
        dragon.setCommand(1);
        start.tick();
        assertNull("the menu closes out of reach", player.field_71070_bA);
        player.func_70012_b(0.5, 64, 0.5, 0, 0);
    }
}
