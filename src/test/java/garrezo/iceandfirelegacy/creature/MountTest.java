/*
 * Drives the rideable creatures through the shared player's interactions: saddling and mounting a
 * tamed hippogryph, steering it with control messages, riding a hippocampus and a death worm, and
 * filling the mount inventory. owned spawns a creature by its spawn command and tames it to the
 * player. hold sets the item in hand before each interactWith. reset runs after every test: it
 * dismounts the player, closes any open container, wipes the world and puts the player back at
 * 0.5, 64, 0.5, so each test starts from that state.
 */
package garrezo.iceandfirelegacy.creature;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;

import garrezo.iceandfirelegacy.ModTest;
import garrezo.iceandfirelegacy.survival.SurvivalContent;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** J18: riding the mounts through the dragon control messages, and the mount inventory (GUI 2). */
public class MountTest extends ModTest {
    @BeforeClass public static void survival() {
        player.field_71075_bZ.field_75098_d = false;
        player.field_71075_bZ.field_75102_a = true;
    }

    @After public void reset() {
        player.func_70078_a(null);
        player.closeContainer();
        clearWorld();
        player.func_70012_b(0.5, 64, 0.5, 0, 0);
    }

    /**
     * Uses the same spawn_ plus lower-cased species command as the other tests. The generic result
     * is taken as EntityIafCreature, so a species of another type fails here with a
     * ClassCastException.
     */
    static EntityIafCreature owned(String name, int x, int y, int z) {
        EntityIafCreature creature = spawnWith("spawn_" + name.toLowerCase(), x, y, z);
        creature.tame(player);
        return creature;
    }

    @Test public void ownerRidesASaddledHippogryphAndSteersIt() {
        EntityIafCreature hippogryph = owned("Hippogryph", 4, 64, 4);
        hold(null);
        // With an empty hand the interaction is handled, yet the player stays on foot, and the
        // last chat line asks for a saddle.
        assertTrue(player.interactWith(hippogryph));
        assertNull(player.field_70154_o);
        assertEquals("Equip a saddle first.", player.chat.get(player.chat.size() - 1));
        // Using a saddle item saddles the mount. The container left open is closed before the next
        // empty-handed interaction, which then mounts the player.
        hold(new ItemStack(Items.field_151141_av));
        assertTrue(player.interactWith(hippogryph));
        assertTrue(hippogryph.saddled());
        player.closeContainer();
        assertTrue(player.interactWith(hippogryph));
        assertSame(hippogryph, player.field_70154_o);

        player.field_70177_z = 0;
        double z = hippogryph.field_70161_v, y = hippogryph.field_70163_u;
        // Sends 30 ticks of control input. With the rider's yaw at 0 the mount must fly, rise more
        // than 3 and move more than 5 along +z; a second argument of 2 later makes it descend.
        control(1, 1, 30);
        assertTrue(hippogryph.airborne());
        assertTrue("climbs", hippogryph.field_70163_u - y > 3);
        assertTrue("flies along the rider's look", hippogryph.field_70161_v - z > 5);
        y = hippogryph.field_70163_u;
        control(1, 2, 20);
        assertTrue("descends", hippogryph.field_70163_u < y - 1);
        // After 60 idle ticks the last input has lapsed, so 10 further ticks move the mount less
        // than 0.1 in z.
        start.tick(60);
        z = hippogryph.field_70161_v;
        start.tick(10);
        assertEquals("input expires without messages", z, hippogryph.field_70161_v, 0.1);
    }

    @Test public void hippocampusSwimsAndTheDeathWormCrawlsUnderTheirRiders() {
        Block water = Block.func_149684_b("water");
        // Fills a 20 by 20 pool, five blocks deep from y 59 to 63, so the hippocampus spawned at y
        // 60 starts under water.
        for (int x = 10; x < 30; x++) for (int z = -10; z < 10; z++) for (int y = 59; y <= 63; y++) world.func_147465_d(x, y, z, water, 0, 3);
        EntityIafCreature hippocampus = owned("Hippocampus", 14, 60, 0);
        hold(new ItemStack(Items.field_151141_av));
        player.interactWith(hippocampus);
        player.closeContainer();
        start.tick(5);
        hold(null);
        assertTrue(player.interactWith(hippocampus));
        assertTrue(hippocampus.swimming());
        // At yaw -90 the ridden hippocampus must move more than 2 along +x and also rise.
        player.field_70177_z = -90;
        double x = hippocampus.field_70165_t, y = hippocampus.field_70163_u;
        control(1, 1, 15);
        assertTrue(hippocampus.field_70165_t - x > 2);
        assertTrue(hippocampus.field_70163_u > y);
        // Dismounts before the worm, which is mounted with an empty hand and no saddle.
        player.func_70078_a(null);

        EntityIafCreature worm = owned("DeathWorm", -4, 64, 4);
        hold(null);
        assertTrue("no saddle needed", player.interactWith(worm));
        player.field_70177_z = 0;
        double z = worm.field_70161_v;
        // With 0 as the second argument the worm only has to crawl more than 2 along +z in 20
        // ticks.
        control(1, 0, 20);
        assertTrue(worm.field_70161_v - z > 2);
    }

    @Test public void mountInventoryTakesGearChestAndCargoKeepsItAndDropsIt() {
        EntityIafCreature hippogryph = owned("Hippogryph", 4, 64, 4);
        // A second player, not the owner, can neither put armour on the mount nor open its
        // inventory by sneaking.
        EntityPlayerMP stranger = new EntityPlayerMP(world, "Stranger");
        stranger.func_70012_b(3.5, 64, 2.5, 0, 0);
        world.func_72838_d(stranger);
        Item armor = SurvivalContent.get("iron_hippogryph_armor");
        stranger.field_71071_by.field_70462_a[0] = new ItemStack(armor);
        assertFalse("only the owner puts armour on", stranger.interactWith(hippogryph));
        stranger.field_71071_by.field_70462_a[0] = null;
        stranger.setSneaking(true);
        stranger.interactWith(hippogryph);
        assertNull("only the owner opens it", stranger.field_71070_bA);

        player.setSneaking(true);
        hold(null);
        assertTrue(player.interactWith(hippogryph));
        player.setSneaking(false);
        // In the mount menu, entry 3 is the first cargo slot and entry 1 holds the chest, as the
        // later checks show.
        ContainerMount menu = (ContainerMount) player.field_71070_bA;
        Slot cargo = (Slot) menu.field_75151_b.get(3);
        ItemStack beef = new ItemStack(Items.field_151082_bd, 10);
        // The cargo slot refuses items until a chest is added.
        assertFalse("no cargo without a chest", cargo.func_75214_a(beef));
        hold(new ItemStack(Items.field_151141_av));
        assertTrue(player.interactWith(hippogryph));
        hold(new ItemStack(Blocks.field_150486_ae));
        assertTrue(player.interactWith(hippogryph));
        assertTrue(hippogryph.chested());
        player.field_71071_by.field_70462_a[5] = beef;
        // Index 50 counts 18 mount slots, then 27 main-inventory slots, then hotbar position 5,
        // where the beef was put. The shift move must land all 10 beef in equipment entry 3.
        assertNotNull(menu.func_82846_b(player, 18 + 27 + 5));
        assertEquals(10, menu.equipment.func_70301_a(3).field_77994_a);
        // The chest slot cannot be taken out while the cargo holds items.
        assertFalse("the chest stays while it holds cargo", ((Slot) menu.field_75151_b.get(1)).func_82869_a(player));

        hold(new ItemStack(armor));
        assertTrue(player.interactWith(hippogryph));
        // The iron armour gives an armour value of 10. Shears take it off again for one point of
        // their durability, and the armour item becomes the newest entity.
        assertEquals(10, hippogryph.func_70658_aO());
        ItemStack shears = hold(new ItemStack(Items.field_151097_aZ));
        assertTrue(player.interactWith(hippogryph));
        assertEquals(0, hippogryph.func_70658_aO());
        assertEquals(1, shears.getDamage());
        assertSame(armor, ((EntityItem) world.field_72996_f.get(world.field_72996_f.size() - 1)).func_92059_d().func_77973_b());

        NBTTagCompound tag = new NBTTagCompound();
        // Saves the mount, discards it and loads a fresh catalogue instance from the tag. Saddle,
        // chest and the 10 cargo items must all carry over.
        hippogryph.func_70109_d(tag);
        hippogryph.func_70106_y();
        EntityIafCreature loaded = (EntityIafCreature) CreatureCatalog.create("Hippogryph", world);
        loaded.func_70020_e(tag);
        world.func_72838_d(loaded);
        assertTrue(loaded.chested() && loaded.saddled());
        assertEquals(10, loaded.mountInventory.func_70301_a(3).field_77994_a);

        // Moves the player away and removes the stranger, then gives the loaded mount 1000 damage.
        // Saddle, chest and beef must all be among the item entities afterwards.
        player.func_70012_b(40.5, 64, 40.5, 0, 0);
        stranger.func_70106_y();
        loaded.func_70097_a(DamageSource.field_76380_i, 1000);
        List<Item> drops = new ArrayList<Item>();
        for (Object o : world.field_72996_f) if (o instanceof EntityItem) drops.add(((EntityItem) o).func_92059_d().func_77973_b());
        assertTrue(drops.containsAll(List.of(Items.field_151141_av, Item.func_150898_a(Blocks.field_150486_ae), Items.field_151082_bd)));
    }
}
