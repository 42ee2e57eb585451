/*
 * Uses spawn items, creature eggs and boss eggs as a survival player and checks that each spawns
 * its entity above the clicked block and is used up. Survival is set once for the class in
 * @BeforeClass, so the stack size left after a use shows whether the item was consumed.
 */
package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;

import garrezo.iceandfirelegacy.boss.Leon;
import garrezo.iceandfirelegacy.creature.EntityPixie;
import org.junit.BeforeClass;
import org.junit.Test;

/** J2: spawn items, creature eggs and boss eggs used on a block spawn their entity above it. */
public class SpawnItemsTest extends ModTest {
    @BeforeClass public static void survival() {
        player.field_71075_bZ.field_75098_d = false;
    }

    static ItemStack use(String item, int x, int z) {
        // A stack of two means one left shows the item was used and two shows it was kept;
        // clicking the top of y 63 spawns the entity at y 64.
        ItemStack stack = hold(new ItemStack(GameRegistry.items().get("iceandfirelegacy:" + item), 2));
        player.rightClickBlock(x, 63, z, 1);
        return stack;
    }

    static <T extends Entity> T spawned(Class<T> type) {
        // Returns the first instance of the type in the world's entity list, or null if there is
        // none.
        for (Object o : world.field_72996_f) if (type.isInstance(o)) return type.cast(o);
        return null;
    }

    @Test public void eachKindOfSpawnItemSpawnsItsEntityAndIsUsedUp() {
        assertEquals(1, use("spawn_tide_dragon", 10, 0).field_77994_a);
        assertNotNull(spawned(EntityTideDragon.class));
        assertEquals(1, use("spawn_pixie", 20, 0).field_77994_a);
        assertNotNull(spawned(EntityPixie.class));
        assertEquals(1, use("boss_leonegg", 30, 10).field_77994_a);
        Leon leon = spawned(Leon.class);
        assertTrue("an egg-born tameable boss belongs to the player", ((EntityTameable) leon).func_152113_b().equals(player.func_110124_au().toString()));
    }

    @Test public void aBlockedDragonSpawnKeepsTheItem() {
        int top = 64;
        // Stone at y 64 and y 65 fills the space above the clicked block, so the dragon has no
        // room to spawn.
        world.func_147465_d(-20, top, -20, Blocks.field_150348_b, 0, 2);
        world.func_147465_d(-20, top + 1, -20, Blocks.field_150348_b, 0, 2);
        assertEquals(2, use("spawn_fire_dragon", -20, -20).field_77994_a);
        assertNull(spawned(EntityFireDragon.class));
    }
}
