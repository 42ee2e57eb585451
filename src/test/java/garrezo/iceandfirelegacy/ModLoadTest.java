/*
 * Checks what the mod's preInit left behind once ModTest's Start.server has loaded it: registered
 * items, the egg block and its tile entity, entity ids and names, recipes, the network channel, a
 * GUI handler, one command, and two config files on disk. The second test queues a dragon call,
 * stops the server, then checks that the queued call produced no chat.
 */
package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

import garrezo.iceandfirelegacy.block.TileDragonEgg;
import garrezo.iceandfirelegacy.network.DragonCallMessage;
import org.junit.Test;

/** J1: preInit registers the mod's content and writes its config; serverStopped clears the static state. */
public class ModLoadTest extends ModTest {
    @Test public void preInitRegistersContentAndWritesConfig() {
        assertNotNull(GameRegistry.items().get("iceandfirelegacy:dragonbone"));
        assertNotNull(GameRegistry.items().get("iceandfirelegacy:spawn_fire_dragon"));
        assertNotNull(GameRegistry.blocks().get("iceandfirelegacy:incubating_egg"));
        assertEquals(TileDragonEgg.class, GameRegistry.tileEntities().get("iceandfirelegacy:incubating_egg"));
        // Entity ids are pinned: the fire dragon takes 0 and the Dread Queen takes 7.
        assertEquals(Integer.valueOf(0), EntityRegistry.entityId(EntityFireDragon.class));
        assertEquals(Integer.valueOf(7), EntityRegistry.entityId(EntityDreadQueen.class));
        assertNotNull(EntityRegistry.entityClass("creature_Pixie"));
        assertNotNull(EntityRegistry.entityClass("boss_Leon"));
        assertFalse(GameRegistry.recipes().isEmpty());
        assertNotNull(IceAndFireLegacy.NETWORK);
        assertNotNull(NetworkRegistry.INSTANCE.guiHandler());
        assertEquals(1, start.commands.size());

        File config = new File(start.configDir, "iceandfirelegacy.cfg");
        assertTrue(config.isFile());
        assertTrue(new File(start.configDir, "iceandfirelegacy-spawns.cfg").isFile());
        // A fresh Configuration reads the file back, so the value comes from disk rather than from
        // the mod's in-memory copy.
        Configuration reread = new Configuration(config);
        reread.load();
        // The stored 7200 lies inside the 20 to 72000 range passed here, so it is returned
        // unchanged.
        assertEquals(7200, reread.getInt("hatchTicks", "dragons", 1, 20, 72_000, ""));
        assertFalse("an unchanged file is read as written", reread.hasChanged());
    }

    @Test public void serverStoppedDropsQueuedCalls() {
        // Run last in this class's JVM: the stop is the server's end.
        EntityFireDragon dragon = new EntityFireDragon(world);
        // The dragon stands 40 blocks along x from the player and is tamed with the player's UUID
        // as owner, so the call message names an owned dragon.
        dragon.func_70012_b(player.field_70165_t + 40, 64, player.field_70161_v, 0, 0);
        dragon.func_70903_f(true);
        dragon.func_152115_b(player.func_110124_au().toString());
        world.func_72838_d(dragon);
        // sendToServer only queues the message, to be handled on a later tick.
        IceAndFireLegacy.NETWORK.sendToServer(new DragonCallMessage(dragon.func_145782_y()));
        int chat = player.chat.size();
        // Stopping before that tick means the tick that follows must find the queue emptied.
        start.stop();
        start.tick();
        assertEquals("the call queued before the stop is dropped", chat, player.chat.size());
    }
}
