package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import cpw.mods.fml.common.registry.GameRegistry;

import java.nio.file.Files;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;

import host.Start;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** J8: a wild dragon's breath hurts the player it hunts, by element; breathEnabled off stops it. */
public class DragonBreathTest {
    static Start start;
    static EntityPlayerMP player;

    @BeforeClass public static void load() throws Exception {
        start = Start.server(Files.createTempDirectory("breath").toFile());
        player = start.player;
    }

    @After public void clear() {
        IceAndFireLegacy.breathEnabled = true;
        for (Object o : start.world.field_72996_f) if (o != player) ((Entity) o).func_70106_y();
        start.tick();
    }

    /** A wild dragon spawned with its item at 20, 0 and a survival player 12 blocks away. */
    static EntityPlayerMP hunted(String spawnItem) {
        player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = new ItemStack(GameRegistry.findItem(IceAndFireLegacy.ID, spawnItem));
        assertTrue(player.rightClickBlock(20, 63, 0, 1));
        EntityPlayerMP bob = new EntityPlayerMP(start.world, "Bob");
        bob.func_70012_b(20.5, 64, 12.5, 180, 0);
        start.world.func_72838_d(bob);
        return bob;
    }

    static void firstHit(EntityPlayerMP bob) {
        EntityLegacyDragon dragon = (EntityLegacyDragon) start.world.field_72996_f.get(start.world.field_72996_f.size() - 2);
        for (int i = 0; i < 400 && bob.func_110143_aJ() == 20; i++) start.tick();
        assertEquals("one breath pulse", 20 - IceAndFireLegacy.breathDamage, bob.func_110143_aJ(), 0.01);
        assertTrue(dragon.isBreathing());
        assertTrue("from the air", dragon.isFlying());
    }

    @Test public void wildDragonsBreatheOnTheirPrey() {
        EntityPlayerMP bob = hunted("spawn_fire_dragon");
        firstHit(bob);
        assertTrue("fire burns", bob.func_70027_ad());
        clear();

        bob = hunted("spawn_ice_dragon");
        firstHit(bob);
        assertTrue("ice slows", bob.func_70644_a(Potion.field_76421_d));
        assertFalse(bob.func_70027_ad());
    }

    @Test public void noBreathWhenDisabled() {
        IceAndFireLegacy.breathEnabled = false;
        EntityPlayerMP bob = hunted("spawn_fire_dragon");
        EntityLegacyDragon dragon = (EntityLegacyDragon) start.world.field_72996_f.get(start.world.field_72996_f.size() - 2);
        for (int i = 0; i < 300; i++) {
            start.tick();
            assertFalse(dragon.isBreathing());
        }
        assertSame("it still hunts", bob, dragon.func_70638_az());
        assertFalse(bob.func_70027_ad());
    }
}
