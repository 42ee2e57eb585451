package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import cpw.mods.fml.common.registry.GameRegistry;

import java.nio.file.Files;

import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import garrezo.iceandfirelegacy.network.DragonControlMessage;
import host.Start;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** J7: an owner rides a stage 3+ dragon and steers it through DragonControlMessage. */
public class DragonRidingTest {
    static Start start;
    static EntityPlayerMP player;

    @BeforeClass public static void load() throws Exception {
        start = Start.server(Files.createTempDirectory("riding").toFile());
        player = start.player;
    }

    @After public void clear() {
        player.func_70078_a(null);
        IceAndFireLegacy.flightEnabled = true;
        for (Object o : start.world.field_72996_f) if (o != player) ((Entity) o).func_70106_y();
        start.tick();
        player.func_70012_b(0.5, 64, 0.5, 0, 0);
    }

    static void hold(ItemStack stack) {
        player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = stack;
    }

    /** A fire dragon of the given age spawned with its item at x, z and tamed with beef. */
    static EntityLegacyDragon ownedDragon(int x, int z, int days) {
        hold(new ItemStack(GameRegistry.findItem(IceAndFireLegacy.ID, "spawn_fire_dragon")));
        assertTrue(player.rightClickBlock(x, 63, z, 1));
        EntityLegacyDragon dragon = (EntityLegacyDragon) start.world.field_72996_f.get(start.world.field_72996_f.size() - 1);
        dragon.setAgeDays(days);
        hold(new ItemStack(Items.field_151082_bd));
        assertTrue(player.interactWith(dragon));
        hold(null);
        start.tick(40);
        return dragon;
    }

    static void control(float forward, int flags, int ticks) {
        for (int i = 0; i < ticks; i++) {
            IceAndFireLegacy.NETWORK.sendToServer(new DragonControlMessage(forward, 0, flags));
            start.tick();
        }
    }

    static EntitySheep sheep(EntityLegacyDragon dragon, double ahead) {
        EntitySheep sheep = new EntitySheep(start.world);
        sheep.func_70012_b(dragon.field_70165_t, dragon.field_70163_u, dragon.field_70161_v + ahead, 0, 0);
        start.world.func_72838_d(sheep);
        return sheep;
    }

    @Test public void ownerRidesMovesFliesAndFights() {
        EntityLegacyDragon dragon = ownedDragon(4, 0, 50);
        assertTrue(player.interactWith(dragon));
        assertSame(dragon, player.field_70154_o);
        start.tick(30); // the dragon turns to the rider's yaw

        double z = dragon.field_70161_v;
        control(1, 0, 20);
        assertTrue("walks along the rider's look", dragon.field_70161_v - z > 2);
        start.tick(25);
        z = dragon.field_70161_v;
        start.tick(10);
        assertEquals("input expires without messages", z, dragon.field_70161_v, 0.01);

        double y = dragon.field_70163_u;
        control(0, 1, 20);
        assertTrue(dragon.isFlying());
        assertTrue("climbs", dragon.field_70163_u - y > 3);
        y = dragon.field_70163_u;
        control(0, 2, 60);
        assertFalse("descends and lands", dragon.isFlying());
        assertTrue(dragon.field_70163_u < y);

        EntitySheep bitten = sheep(dragon, 3);
        control(0, 8, 1);
        start.tick(40);
        assertTrue("bite", bitten.func_110143_aJ() < 20);
        bitten.func_70106_y();
        start.tick(40);

        EntitySheep burnt = sheep(dragon, 10);
        player.field_70125_A = 12;
        control(0, 4, 15);
        assertTrue(dragon.isBreathing());
        assertEquals("one breath pulse", 20 - IceAndFireLegacy.breathDamage, burnt.func_110143_aJ(), 0.01);
        assertTrue(burnt.func_70027_ad());
        burnt.func_70106_y();
        start.tick(30);

        EntitySheep charged = sheep(dragon, 7);
        control(0, 16, 1);
        assertEquals("charge", 4, dragon.animationState.action);
        start.tick(30);
        assertEquals("a charge hits double", 20 - 2 * IceAndFireLegacy.breathDamage, charged.func_110143_aJ(), 0.01);
        start.tick(20);

        control(0, 32, 1);
        assertEquals("roar on the ground", 8, dragon.animationState.action);
    }

    @Test public void youngOrGroundedByRulesDragonsDoNotCarryOrFly() {
        EntityLegacyDragon young = ownedDragon(-6, 0, 49);
        assertTrue(player.interactWith(young));
        assertNull(player.field_70154_o);
        assertTrue(player.chat.get(player.chat.size() - 1).startsWith("Riding requires a stage 3 dragon"));

        EntityLegacyDragon dragon = ownedDragon(-6, 8, 60);
        assertTrue(player.interactWith(dragon));
        IceAndFireLegacy.flightEnabled = false;
        control(0, 1, 10);
        assertFalse(dragon.isFlying());
        IceAndFireLegacy.flightEnabled = true;
        dragon.setHunger(0);
        control(0, 1, 10);
        assertFalse("a starving dragon stays down", dragon.isFlying());
        dragon.setHunger(100);
        control(0, 1, 10);
        assertTrue(dragon.isFlying());
    }
}
