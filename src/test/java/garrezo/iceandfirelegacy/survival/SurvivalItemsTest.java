package garrezo.iceandfirelegacy.survival;

import static org.junit.Assert.*;

import java.nio.file.Files;

import cpw.mods.fml.common.registry.GameRegistry;
import host.Start;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import org.junit.BeforeClass;
import org.junit.Test;

import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.creature.ContainerMount;
import garrezo.iceandfirelegacy.creature.CreatureCatalog;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;

/** Dragon horn, dragon flute, summoning crystal, bestiary and hippogryph armour, used by a survival player. */
public class SurvivalItemsTest {
    static Start start;
    static World world;
    static EntityPlayerMP player;

    @BeforeClass public static void load() throws Exception {
        start = Start.server(Files.createTempDirectory("gear-items").toFile());
        world = start.world;
        player = start.player;
        player.field_71075_bZ.field_75098_d = false;
    }

    static ItemStack hold(ItemStack s) { player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = s; return s; }

    static ItemStack held() { return player.func_70694_bm(); }

    static ItemStack gear(String id) { return new ItemStack(SurvivalContent.get(id)); }

    /** A dragon of the kind from its spawn item at (x, 64, z), tamed by the player with its food. */
    static EntityLegacyDragon tamed(String kind, int x, int z) {
        hold(new ItemStack(GameRegistry.findItem(IceAndFireLegacy.ID, "spawn_" + kind + "_dragon")));
        assertTrue(player.rightClickBlock(x, 63, z, 1));
        EntityLegacyDragon d = newest();
        Item food = kind.equals("tide") ? Items.field_151115_aP : kind.equals("undead") ? IceAndFireLegacy.witherbone : Items.field_151082_bd;
        hold(new ItemStack(food));
        assertTrue(player.interactWith(d));
        assertTrue(d.isOwner(player));
        return d;
    }

    static EntityLegacyDragon newest() {
        EntityLegacyDragon found = null;
        for (Object o : world.field_72996_f) if (o instanceof EntityLegacyDragon d && !d.field_70128_L) found = d;
        return found;
    }

    @Test public void dragonHornBringsBackEachDragonAsItsOwnKind() {
        for (String kind : new String[] {"tide", "undead", "lightning"}) {
            EntityLegacyDragon d = tamed(kind, 6, 0);
            ItemStack horn = hold(gear("dragon_horn"));
            assertTrue(player.interactWith(d));
            assertTrue(d.field_70128_L);
            assertNull(newest());
            EntityPlayerMP other = new EntityPlayerMP(world, "Other");
            other.field_71071_by.field_70462_a[0] = horn;
            assertFalse("only the owner releases", other.rightClickBlock(0, 63, 6, 1));
            assertTrue(player.rightClickBlock(0, 63, 6, 1));
            EntityLegacyDragon back = newest();
            assertSame(kind, d.getClass(), back.getClass());
            assertTrue(back.isOwner(player));
            assertEquals(6.5, back.field_70161_v, 1e-9);
            assertFalse(horn.func_77942_o());
            back.func_70106_y();
        }
    }

    @Test public void dragonFluteSitsOwnedDragonsOnly() {
        EntityLegacyDragon mine = tamed("fire", 5, 5);
        hold(new ItemStack(GameRegistry.findItem(IceAndFireLegacy.ID, "spawn_ice_dragon")));
        player.rightClickBlock(-6, 63, -6, 1);
        EntityLegacyDragon wild = newest();
        ItemStack flute = hold(gear("dragon_flute"));
        player.rightClickItem();
        assertEquals(1, mine.getCommand());
        assertTrue(mine.func_70906_o());
        assertFalse(wild.func_70906_o());
        assertEquals(1, flute.getDamage());
        mine.func_70106_y();
        wild.func_70106_y();
        start.tick();
    }

    @Test public void summoningCrystalBindsItsElementAndRecalls() {
        EntityLegacyDragon ice = tamed("ice", 5, -5);
        ItemStack crystal = hold(gear("summoning_crystal_fire"));
        assertFalse(player.interactWith(ice));
        assertFalse(crystal.func_77942_o());
        EntityLegacyDragon fire = tamed("fire", -5, 5);
        hold(crystal);
        assertTrue(player.interactWith(fire));
        fire.func_70107_b(player.field_70165_t + 40, 64, player.field_70161_v);
        int chat = player.chat.size();
        player.rightClickItem();
        assertEquals("Your dragon is coming.", player.chat.get(chat));
        player.rightClickItem();
        assertEquals("waits out its cooldown", chat + 1, player.chat.size());
        start.tick(200);
        assertTrue(fire.func_70068_e(player) < 100);
        ice.func_70106_y();
        fire.func_70106_y();
        start.tick();
    }

    @Test public void bestiaryOpensNothingOnTheServer() {
        ItemStack book = hold(gear("bestiary"));
        int chat = player.chat.size();
        player.rightClickItem();
        assertSame(book, held());
        assertNull(player.field_71070_bA);
        assertNull(player.openScreen);
        assertEquals(chat, player.chat.size());
    }

    @Test public void hippogryphArmourGoesOnAnOwnedHippogryph() {
        EntityIafCreature h = (EntityIafCreature) CreatureCatalog.create("Hippogryph", world);
        h.func_70012_b(player.field_70165_t, 64, player.field_70161_v + 3, 0, 0);
        world.func_72838_d(h);
        hold(new ItemStack(SurvivalContent.get("diamond_hippogryph_armor"), 2));
        assertFalse("not owned", player.interactWith(h));
        h.tame(player);
        assertTrue(player.interactWith(h));
        assertSame(SurvivalContent.get("diamond_hippogryph_armor"), h.field_82182_bS.func_70301_a(2).func_77973_b());
        assertEquals(1, held().field_77994_a);
        assertEquals(20, h.func_70658_aO());
        assertTrue(player.field_71070_bA instanceof ContainerMount);
        player.closeContainer();
        ((Entity) h).func_70106_y();
    }
}
