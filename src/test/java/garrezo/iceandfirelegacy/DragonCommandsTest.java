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

/** J5: the staff, the stick and following the owner on foot. */
public class DragonCommandsTest {
    static Start start;
    static World world;
    static EntityPlayerMP player;

    @BeforeClass public static void load() throws Exception {
        start = Start.server(Files.createTempDirectory("commands").toFile());
        world = start.world;
        player = start.player;
    }

    static void hold(Item item) { player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = item == null ? null : new ItemStack(item); }

    static EntityLegacyDragon tamed(int x, int z) {
        hold((Item) GameRegistry.findItem(IceAndFireLegacy.ID, "spawn_fire_dragon"));
        assertTrue(player.rightClickBlock(x, 63, z, 1));
        EntityLegacyDragon dragon = (EntityLegacyDragon) world.field_72996_f.get(world.field_72996_f.size() - 1);
        hold(Items.field_151082_bd);
        player.interactWith(dragon);
        return dragon;
    }

    @Test public void staffCyclesCommandsWithAChatLine() {
        EntityLegacyDragon dragon = tamed(-20, -20);
        hold(IceAndFireLegacy.dragonStaff);
        for (String command : new String[] {"Wander", "Sit", "Follow"}) {
            assertTrue(player.interactWith(dragon));
            assertEquals("Dragon command: " + command, player.chat.get(player.chat.size() - 1));
            assertEquals(command, dragon.commandName());
            assertEquals(command.equals("Sit"), dragon.func_70906_o());
        }
        EntityPlayerMP stranger = new EntityPlayerMP(world, "Stranger");
        stranger.field_71071_by.field_70462_a[stranger.field_71071_by.field_70461_c] = new ItemStack(IceAndFireLegacy.dragonStaff);
        stranger.interactWith(dragon);
        assertEquals("Follow", dragon.commandName());
        assertTrue(stranger.chat.isEmpty());
    }

    @Test public void stickSitsAndReleasesAFollowerThatWalksToItsOwner() {
        EntityLegacyDragon dragon = tamed(20, 0);
        hold(Items.field_151055_y);
        player.interactWith(dragon);
        assertTrue(dragon.func_70906_o());
        start.tick(40);
        assertEquals(20.5, dragon.field_70165_t, 0.1);
        player.interactWith(dragon);
        assertFalse(dragon.func_70906_o());
        assertEquals("Follow", dragon.commandName());
        double furthestStep = 0, nearest = 20;
        for (int i = 0; i < 120; i++) {
            double x = dragon.field_70165_t, z = dragon.field_70161_v;
            start.tick();
            furthestStep = Math.max(furthestStep, Math.hypot(dragon.field_70165_t - x, dragon.field_70161_v - z));
            nearest = Math.min(nearest, Math.sqrt(dragon.func_70068_e(player)));
        }
        assertTrue("walked, not teleported: " + furthestStep, furthestStep < 0.5);
        assertTrue("came within 3 blocks: " + nearest, nearest <= 3.1);
    }
}
