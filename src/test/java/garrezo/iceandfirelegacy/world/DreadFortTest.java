/*
 * Drives the dreadfort command through ModTest's shared start, world and player, checking its
 * effects and its permission rules. The first test creates a fort and ticks until the saved build
 * finishes. It then checks the saved fort, the Dread Queen and the teleports. The second test
 * calls the command object directly with freshly built players.
 */
package garrezo.iceandfirelegacy.world;

import static org.junit.Assert.*;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.EntityDreadQueen;
import garrezo.iceandfirelegacy.ModTest;
import org.junit.BeforeClass;
import org.junit.Test;

/** J15: /dreadfort builds a fort over ticks, spawns the Dread Queen and teleports; it is refused outside its rules. */
public class DreadFortTest extends ModTest {
    static ICommand command;

    @BeforeClass public static void findCommand() {
        // The command is taken as the first one registered with start, so this depends on the
        // registration order.
        command = start.commands.get(0);
    }

    @Test public void createBuildsTheFortThenTeleportsThereAndBack() {
        start.command("dreadfort create");
        // Ticks until DreadForts.Saved has no pending build, capped at 400 ticks. An unfinished
        // build then fails the asserts below instead of looping forever.
        for (int i = 0; i < 400 && DreadForts.Saved.get(world).pending != null; i++) start.tick();
        assertEquals(1, DreadForts.Saved.get(world).forts.size());
        int[] fort = DreadForts.Saved.get(world).forts.get(0);
        // A func_70092_e result under 100 against the fort's saved coordinates counts as arriving
        // there.
        assertTrue("the player arrives at the fort", player.func_70092_e(fort[0], fort[1], fort[2]) < 100);
        boolean queen = false;
        for (Object o : world.field_72996_f) queen |= o instanceof EntityDreadQueen;
        assertTrue(queen);

        // Moving the player away first means only the bare command can bring them back near the
        // fort.
        player.func_70012_b(0, 64, 0, 0, 0);
        start.command("dreadfort");
        assertTrue("a bare /dreadfort teleports to the saved fort", player.func_70092_e(fort[0], fort[1], fort[2]) < 100);
        start.command("dreadfort build");
        // An unknown subcommand answers with the usage text as the last chat line.
        assertEquals("/dreadfort [create]", player.chat.get(player.chat.size() - 1));
    }

    @Test public void refusedOutsideCreativeTheOverworldOrBelowOpLevelTwo() {
        EntityPlayerMP player = new EntityPlayerMP(world, "Visitor");
        // The flag field_75098_d and op level 2 are both needed: the flag at level 1 fails, level
        // 2 passes, and clearing the flag fails again.
        player.field_71075_bZ.field_75098_d = true;
        player.opLevel = 1;
        assertFalse(command.func_71519_b(player));
        player.opLevel = 2;
        assertTrue(command.func_71519_b(player));
        player.field_71075_bZ.field_75098_d = false;
        assertFalse(command.func_71519_b(player));

        // This player lives in a world built with -1. Even with op level 4 and the flag set,
        // running the command throws with the Overworld message.
        EntityPlayerMP nether = new EntityPlayerMP(new World(false, -1, 1L), "Nether");
        nether.field_71075_bZ.field_75098_d = true;
        nether.opLevel = 4;
        try {
            command.func_71515_b(nether, new String[0]);
            fail();
        } catch (CommandException e) {
            assertEquals("Use /dreadfort in the Overworld.", e.getMessage());
        }
    }
}
