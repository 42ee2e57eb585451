package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import cpw.mods.fml.common.registry.GameRegistry;

import java.nio.file.Files;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import host.Start;
import org.junit.BeforeClass;
import org.junit.Test;

/** J10: an owned stage-1 dragon perches on its owner's head; a sneak-click sets it down. */
public class DragonPerchTest {
    static Start start;
    static EntityPlayerMP player;

    @BeforeClass public static void load() throws Exception {
        start = Start.server(Files.createTempDirectory("perch").toFile());
        player = start.player;
    }

    static void hold(ItemStack stack) {
        player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = stack;
    }

    static EntityLegacyDragon ownedDragon(int x, int days) {
        hold(new ItemStack(GameRegistry.findItem(IceAndFireLegacy.ID, "spawn_ice_dragon")));
        assertTrue(player.rightClickBlock(x, 63, 3, 1));
        EntityLegacyDragon dragon = (EntityLegacyDragon) start.world.field_72996_f.get(start.world.field_72996_f.size() - 1);
        dragon.setAgeDays(days);
        hold(new ItemStack(Items.field_151082_bd));
        assertTrue(player.interactWith(dragon));
        hold(null);
        start.tick(40);
        return dragon;
    }

    @Test public void hatchlingRidesOnTheHeadUntilSetDown() {
        EntityLegacyDragon dragon = ownedDragon(2, 10);
        assertTrue(player.interactWith(dragon));
        assertSame(player, dragon.field_70154_o);
        for (int i = 0; i < 20; i++) {
            player.func_70107_b(player.field_70165_t + 0.25, player.field_70163_u, player.field_70161_v);
            start.tick();
        }
        assertTrue(dragon.isHeadPerched());
        assertEquals("carried along", player.field_70165_t, dragon.field_70165_t, 1e-6);
        assertEquals("on the head", player.field_70121_D.field_72337_e - 0.025, dragon.field_70163_u, 1e-6);

        player.setSneaking(true);
        assertTrue(player.interactWith(dragon));
        player.setSneaking(false);
        assertNull(dragon.field_70154_o);
        assertNull(player.field_70153_n);
        assertTrue("sits where it was set down", dragon.func_70906_o());
        start.tick(20);
        assertTrue(dragon.field_70122_E);
    }

    @Test public void plainClickTakesItOffWithoutSitting() {
        EntityLegacyDragon dragon = ownedDragon(-12, 0);
        assertTrue(player.interactWith(dragon));
        start.tick();
        assertTrue(player.interactWith(dragon));
        assertNull(dragon.field_70154_o);
        assertFalse(dragon.func_70906_o());
    }
}
