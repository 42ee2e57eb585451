package garrezo.iceandfirelegacy;

import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.registry.GameRegistry;

import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.network.DragonControlMessage;
import host.Start;
import org.junit.BeforeClass;

/** The mod loaded from the start once per test class, its world and op creative player, and what that player does. */
public abstract class ModTest {
    protected static Start start;
    protected static World world;
    protected static EntityPlayerMP player;

    /**
     * Runs once per class with a new temp directory; tests in a class share the world and player,
     * so each one puts back what it changes.
     */
    @BeforeClass public static void loadMod() throws Exception {
        start = Start.server(Files.createTempDirectory("iaf").toFile());
        world = start.world;
        player = start.player;
    }

    /** Puts the stack in the player's hand (the selected hotbar slot). */
    protected static ItemStack hold(ItemStack stack) {
        // Writes the selected hotbar slot directly; null empties the hand.
        player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = stack;
        return stack;
    }

    /** The player uses the mod's item on the top of the block under (x, y, z); returns the world's newest entity. */
    @SuppressWarnings("unchecked")
    protected static <T extends Entity> T spawnWith(String item, int x, int y, int z) {
        hold(new ItemStack(GameRegistry.findItem(IceAndFireLegacy.ID, item)));
        // y - 1 with face 1 uses the item on the top of the block below, so the entity appears at
        // y.
        assertTrue(player.rightClickBlock(x, y - 1, z, 1));
        // Relies on the new entity being last in the list; the unchecked cast fails only where the
        // caller uses the wrong type.
        return (T) world.field_72996_f.get(world.field_72996_f.size() - 1);
    }

    /** A wild dragon from spawn_KIND_dragon at (x, 64, z). */
    protected static <T extends EntityLegacyDragon> T dragon(String kind, int x, int z) {
        return spawnWith("spawn_" + kind + "_dragon", x, 64, z);
    }

    /** The player tames the dragon with its food (raw fish for tide, witherbone for undead, else beef) and empties the hand. */
    protected static <T extends EntityLegacyDragon> T tame(T dragon) {
        // Tide dragons take raw fish, undead ones witherbone, and all others beef.
        hold(new ItemStack(dragon.isTideDragon() ? Items.field_151115_aP : dragon.isUndeadDragon() ? IceAndFireLegacy.witherbone : Items.field_151082_bd));
        assertTrue(player.interactWith(dragon));
        hold(null);
        return dragon;
    }

    /** A dragon of the kind and age from its spawn item at (x, 64, z), tamed and given 40 ticks to settle. */
    protected static EntityLegacyDragon ownedDragon(String kind, int x, int z, int days) {
        EntityLegacyDragon dragon = dragon(kind, x, z);
        dragon.setAgeDays(days);
        tame(dragon);
        start.tick(40);
        return dragon;
    }

    /** The rider's client sends the same control message every tick for the given ticks. */
    protected static void control(float forward, int flags, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Strafe is always 0; only forward and flags vary.
            IceAndFireLegacy.NETWORK.sendToServer(new DragonControlMessage(forward, 0, flags));
            start.tick();
        }
    }

    /** Removes every entity but the player and ticks once. */
    protected static void clearWorld() {
        // Only marks the entities dead while iterating; the tick afterwards removes them.
        for (Object o : world.field_72996_f) if (o != player) ((Entity) o).func_70106_y();
        start.tick();
    }

    /** Ticks until done, at most the given ticks; whether it is done. */
    protected static boolean tickUntil(BooleanSupplier done, int ticks) {
        // Checks done before each tick and once more at the end, so the tick-th tick still counts.
        for (int i = 0; i < ticks && !done.getAsBoolean(); i++) start.tick();
        return done.getAsBoolean();
    }
}
