package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import cpw.mods.fml.common.registry.GameRegistry;

import java.nio.file.Files;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import host.Start;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** J12: dragon AI: wild dragons hunt and grab players, wander by air, eat dropped meat; owned ones fight for and sleep. */
public class DragonAiTest {
    static Start start;
    static EntityPlayerMP player;

    @BeforeClass public static void load() throws Exception {
        start = Start.server(Files.createTempDirectory("dragonai").toFile());
        player = start.player;
    }

    @After public void clear() {
        start.world.dayTime = 0;
        for (Object o : start.world.field_72996_f) if (o != player) ((Entity) o).func_70106_y();
        start.tick();
    }

    static void hold(ItemStack stack) {
        player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = stack;
    }

    static EntityLegacyDragon dragon(int x, int z, int days) {
        hold(new ItemStack(GameRegistry.findItem(IceAndFireLegacy.ID, "spawn_fire_dragon")));
        assertTrue(player.rightClickBlock(x, 63, z, 1));
        EntityLegacyDragon dragon = (EntityLegacyDragon) start.world.field_72996_f.get(start.world.field_72996_f.size() - 1);
        dragon.setAgeDays(days);
        hold(null);
        return dragon;
    }

    static EntityLegacyDragon owned(int x, int z, int days) {
        EntityLegacyDragon dragon = dragon(x, z, days);
        hold(new ItemStack(Items.field_151082_bd));
        assertTrue(player.interactWith(dragon));
        hold(null);
        start.tick(40);
        return dragon;
    }

    @Test public void wildDragonHuntsAPlayerAndItsGrabStuns() {
        EntityLegacyDragon dragon = dragon(20, 0, 60);
        EntityPlayerMP bob = new EntityPlayerMP(start.world, "Bob");
        bob.func_70012_b(20.5, 64, 4.5, 180, 0);
        start.world.func_72838_d(bob);
        for (int i = 0; i < 300 && !DragonGrabStun.stunned(bob); i++) start.tick();
        assertSame(bob, dragon.func_70638_az());
        assertEquals("grab", 3, dragon.animationState.action);
        float health = dragon.func_110143_aJ();
        bob.attack(dragon);
        assertEquals("a stunned player cannot strike", health, dragon.func_110143_aJ(), 0);
        start.tick(70);
        assertTrue("the grab hurts", bob.func_110143_aJ() < 20);
        assertFalse(DragonGrabStun.stunned(bob));
        assertFalse("released with grab protection", DragonGrabStun.mayGrab(bob));
    }

    @Test public void wildDragonTakesOffAndLandsAgain() {
        EntityLegacyDragon dragon = dragon(-20, 20, 50);
        int ticks = 0;
        while (!dragon.isFlying() && ticks++ < 200) start.tick();
        assertTrue(dragon.isFlying());
        while (dragon.isFlying() && ticks++ < 800) start.tick();
        assertFalse(dragon.isFlying());
        assertTrue(dragon.field_70122_E);
    }

    @Test public void droppedMeatIsEaten() {
        EntityLegacyDragon dragon = dragon(30, 30, 10);
        dragon.setHunger(50);
        EntityItem meat = new EntityItem(start.world, 37, 64, 30.5, new ItemStack(Items.field_151082_bd, 2));
        start.world.func_72838_d(meat);
        for (int i = 0; i < 300 && dragon.getHunger() == 50; i++) start.tick();
        assertEquals("beef gives 30", 80, dragon.getHunger());
        assertEquals(1, meat.func_92059_d().field_77994_a);
    }

    @Test public void ownedDragonBitesWhatItsOwnerHits() {
        EntityLegacyDragon dragon = owned(3, 0, 10);
        EntitySheep sheep = new EntitySheep(start.world);
        sheep.func_70012_b(1.5, 64, 2, 0, 0);
        start.world.func_72838_d(sheep);
        player.attack(sheep);
        for (int i = 0; i < 100 && sheep.func_110143_aJ() == 19; i++) start.tick();
        assertSame(sheep, dragon.func_70638_az());
        assertEquals("a stage 1 bite", 19 - dragon.getAttackStrength(), sheep.func_110143_aJ(), 0.01);
    }

    @Test public void sittingDragonSleepsAtNightFollowerStaysAwake() {
        EntityLegacyDragon sitter = owned(-3, -3, 50);
        EntityLegacyDragon follower = owned(3, -3, 50);
        hold(new ItemStack(Items.field_151055_y));
        assertTrue(player.interactWith(sitter));
        hold(null);
        start.world.dayTime = 13000;
        for (int i = 0; i < 100 && !sitter.isDragonSleeping(); i++) {
            start.tick();
            assertFalse(follower.isDragonSleeping());
        }
        assertTrue(sitter.isDragonSleeping());
        start.world.dayTime = 23000;
        start.tick();
        assertFalse("wakes at dawn", sitter.isDragonSleeping());
    }
}
