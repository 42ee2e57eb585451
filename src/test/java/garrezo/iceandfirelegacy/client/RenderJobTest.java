/*
 * Spawns one of each drawable thing into a client-backed world, lets twenty ticks of frames run,
 * and checks that the client holds the same entities, a coloured egg block and a boss bar. Dragons
 * of six kinds are made at 1, 30 and 100 days with two inventory slots filled. They are joined by
 * a Dread Queen, an egg entity, every catalogued creature and every boss type. Entities are laid
 * out in a grid and decoration blocks along a row, and the egg tile's colour is set on the server
 * and must reach the client copy.
 */
package garrezo.iceandfirelegacy.client;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import host.Start;
import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.boss.BossStatus;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import org.junit.Test;

import garrezo.iceandfirelegacy.*;
import garrezo.iceandfirelegacy.block.DecorationCatalog;
import garrezo.iceandfirelegacy.block.TileDragonEgg;
import garrezo.iceandfirelegacy.boss.BossContent;
import garrezo.iceandfirelegacy.creature.CreatureCatalog;
import garrezo.iceandfirelegacy.dragon.DragonContent;

/** J23: every entity family, egg blocks and decoration blocks render on the client side, with the boss bar. */
public class RenderJobTest {
    @Test public void everyFamilyRenders() throws Exception {
        Start start = Start.client(Files.createTempDirectory("render").toFile());
        List<Entity> spawned = new ArrayList<>();
        // Six kinds times three ages gives eighteen dragons, each built through its World
        // constructor by reflection.
        for (Class<?> type : new Class<?>[] {EntityFireDragon.class, EntityIceDragon.class, EntityLightningDragon.class,
                EntityUndeadDragon.class, EntityQueenUndeadDragon.class, EntityTideDragon.class})
            for (int days : new int[] {1, 30, 100}) {
                EntityLegacyDragon dragon = (EntityLegacyDragon) type.getConstructor(World.class).newInstance(start.world);
                dragon.setAgeDays(days);
                // Slot 5 gets the item the taming test uses as a saddle, and slot 3 an entry of
                // DragonContent.ARMOR, so worn gear is drawn as well.
                dragon.dragonInventory.func_70299_a(5, new ItemStack(Items.field_151141_av));
                dragon.dragonInventory.func_70299_a(3, new ItemStack(DragonContent.ARMOR[2][2]));
                spawned.add(dragon);
            }
        spawned.add(new EntityDreadQueen(start.world));
        spawned.add(new EntityDragonEgg(start.world));
        for (String name : CreatureCatalog.TYPES.keySet()) spawned.add(CreatureCatalog.create(name, start.world));
        for (Class<? extends Entity> type : BossContent.types().values()) spawned.add(type.getConstructor(World.class).newInstance(start.world));
        for (int i = 0; i < spawned.size(); i++) {
            // Ten entities per row, 4 apart in x from -20 to 16, with rows 6 apart in z from 30;
            // for example i = 23 gives x = 3 * 4 - 20 = -8 and z = 30 + 2 * 6 = 42.
            spawned.get(i).func_70012_b(i % 10 * 4 - 20, 64, 30 + i / 10 * 6, 0, 0);
            start.world.func_72838_d(spawned.get(i));
        }
        int x = -8;
        // x is used and then incremented, so the z term sees the new x; Java's % keeps the sign,
        // so the first block goes to x -8, z 12 + (-7 / 16) = 12, and the block taking x 16 goes
        // to x 0, z 12 + 17 / 16 = 13.
        for (Block block : DecorationCatalog.BLOCKS.values()) start.world.func_147465_d(x++ % 16, 64, 12 + x / 16, block, 0, 3);
        start.world.func_147465_d(2, 64, 6, IceAndFireLegacy.eggBlock, 0, 3);
        TileDragonEgg egg = (TileDragonEgg) start.world.func_147438_o(2, 64, 6);
        // The server tile is given colour 5, which the client tile must report after the twenty
        // ticks.
        egg.color = 5;
        start.world.func_147471_g(2, 64, 6);

        start.tick(20);

        // Twenty frames drew them all without an error; each one still on the server was on the client.
        for (Entity entity : spawned)
            if (start.world.field_72996_f.contains(entity))
                assertSame(entity.getClass(), start.clientWorld.func_73045_a(entity.func_145782_y()).getClass());
        // The client's own egg tile must be ready to draw and carry the colour set on the server.
        TileDragonEgg shown = (TileDragonEgg) start.clientWorld.func_147438_o(2, 64, 6);
        assertTrue(shown.appearanceReady);
        assertEquals(5, shown.color);
        // Either boss passes, since both a Dread Queen and a queen undead dragon were spawned; the
        // bar's entity must also be present in the client world.
        assertTrue(BossStatus.boss instanceof EntityDreadQueen || BossStatus.boss instanceof EntityQueenUndeadDragon);
        assertTrue(start.clientWorld.field_72996_f.contains(BossStatus.boss));
    }
}
