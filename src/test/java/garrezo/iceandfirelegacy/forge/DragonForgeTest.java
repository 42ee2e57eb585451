/*
 * Builds dragonforges block by block, as a survival player would, and checks when they forge.
 * build places the 27 blocks of a 3x3x3 cube by right-clicks, then clicks the core to open it and
 * returns its tile. The tests put iron ingots in slot 0 and dragon blood in slot 1, then watch
 * progress and output slot 2. Power comes from a tamed dragon that the player rides and aims at
 * the input, or directly from ForgeContent.power called at the input's centre.
 */
package garrezo.iceandfirelegacy.forge;

import static org.junit.Assert.*;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Vec3;

import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.ModTest;
import garrezo.iceandfirelegacy.block.DecorationCatalog;
import org.junit.BeforeClass;
import org.junit.Test;

/** J16: a dragonforge built of its blocks turns iron and blood into dragonsteel while a dragon breathes at it. */
public class DragonForgeTest extends ModTest {
    @BeforeClass public static void survival() {
        player.field_71075_bZ.field_75098_d = false;
    }

    /** Builds the 3x3x3 forge of the element around its core at x, 65, z, the input on the +x side. */
    static TileDragonForge build(String element, int cx, int cz) {
        // off counts how many of x, y and z differ from the core. 0 is the core itself and 3 is
        // one of the 8 corners, which take bone. Every other position takes brick, except the one
        // block at cx + 1 on the core's level, which is the input. For a core at 5, 65, 0 the
        // input is at 6, 65, 0.
        for (int y = 64; y <= 66; y++) for (int x = cx - 1; x <= cx + 1; x++) for (int z = cz - 1; z <= cz + 1; z++) {
            int off = (x != cx ? 1 : 0) + (y != 65 ? 1 : 0) + (z != cz ? 1 : 0);
            String id = off == 0 ? "dragonforge_" + element + "_core_disabled" : off == 3 ? "dragon_bone_block"
                : x == cx + 1 && y == 65 && z == cz ? "dragonforge_" + element + "_input" : "dragonforge_" + element + "_brick";
            Block block = DecorationCatalog.BLOCKS.get(id);
            // The player holds one item of the chosen block for each click.
            hold(new ItemStack(Item.func_150898_a(block), 1));
            // Above the core, the block goes on the side of its neighbour: clicking the core opens it.
            assertTrue(x == cx && y == 66 && z == cz ? player.rightClickBlock(x - 1, y, z, 5) : player.rightClickBlock(x, y - 1, z, 1));
        }
        hold(null);
        // Clicking side 5 of the core with an empty hand opens it, and the inventory the player
        // has open must be the tile at the core.
        assertTrue(player.rightClickBlock(cx, 65, cz, 5));
        TileDragonForge forge = (TileDragonForge) player.openInventory;
        assertSame(world.func_147438_o(cx, 65, cz), forge);
        return forge;
    }

    @Test public void aFireDragonBreathingAtTheInputForgesOneIngotPer100Ticks() {
        TileDragonForge forge = build("fire", 5, 0);
        forge.func_70299_a(0, new ItemStack(Items.field_151042_j, 2));
        forge.func_70299_a(1, new ItemStack(ForgeContent.blood[0], 2));
        start.tick(150);
        // With iron and blood in place but no power, 150 ticks bring no progress.
        assertEquals("no power, no progress", 0, forge.field_145961_j);

        EntityLegacyDragon dragon = tame(dragon("fire", 16, 0));
        assertTrue(player.interactWith(dragon));
        int powered = 0;
        for (int i = 0; i < 400 && forge.func_70301_a(0) != null; i++) {
            // Each tick the rider is aimed from eye height at the input's centre, 6.5, 65.5, 0.5.
            // Yaw is atan2(dz, dx) in degrees minus 90, pitch is the negated elevation angle, and
            // control then sends one tick of input.
            double dx = 6.5 - player.field_70165_t, dy = 65.5 - player.field_70163_u - player.func_70047_e(), dz = 0.5 - player.field_70161_v;
            player.field_70177_z = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90;
            player.field_70125_A = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
            control(0, 4, 1);
            // powered counts the ticks on which the forge is burning. The first ingot must appear
            // exactly on the 100th such tick and not on the 99th.
            if (forge.field_145956_a > 0) powered++;
            if (powered == 99) assertNull(forge.func_70301_a(2));
            if (powered == 100) assertEquals(1, forge.func_70301_a(2).field_77994_a);
        }
        // The loop ends when slot 0 empties: two iron and two blood make two ingots after exactly
        // 200 powered ticks.
        assertEquals(200, powered);
        assertSame(ForgeContent.ingots[0], forge.func_70301_a(2).func_77973_b());
        assertEquals(2, forge.func_70301_a(2).field_77994_a);
        assertNull(forge.func_70301_a(1));
        player.func_70078_a(null);
    }

    @Test public void powerNeedsTheElementTheStructureAndFreshBreath() {
        TileDragonForge forge = build("ice", 5, 12);
        forge.func_70299_a(0, new ItemStack(Items.field_151042_j, 1));
        forge.func_70299_a(1, new ItemStack(ForgeContent.blood[0], 1));
        Vec3 input = Vec3.func_72443_a(6.5, 65.5, 12.5);
        // Element 1 is ice and 0 is fire, as the messages say. Ice power does nothing while fire
        // blood sits in an ice forge.
        ForgeContent.power(world, input, 1);
        start.tick();
        assertEquals("fire blood in an ice forge", 0, forge.field_145961_j);
        forge.func_70299_a(1, new ItemStack(ForgeContent.blood[1], 1));
        ForgeContent.power(world, input, 0);
        start.tick();
        assertEquals("fire breath", 0, forge.field_145961_j);
        ForgeContent.power(world, input, 1);
        start.tick(10);
        // Progress rises by 2 per powered tick: 10 ticks give 20.
        assertEquals(20, forge.field_145961_j);
        start.tick(31);
        // 41 ticks after power: 40 powered ticks reach 2 * 40 = 80, then one unpowered tick takes
        // 2 off, leaving 78.
        assertEquals("power lasts 40 ticks, then progress decays", 78, forge.field_145961_j);

        // Position 4, 64, 11 is a corner of the forge whose core is at 5, 65, 12, so stone there
        // breaks the structure.
        world.func_147465_d(4, 64, 11, Blocks.field_150348_b, 0, 3);
        assertFalse("a corner is not bone", forge.assembled());
        world.func_147465_d(4, 64, 11, DecorationCatalog.BLOCKS.get("dragon_bone_block"), 0, 3);
        // A second input at 4, 65, 12, opposite the real one at 6, 65, 12, also breaks it; putting
        // the brick back makes the forge whole again.
        world.func_147465_d(4, 65, 12, DecorationCatalog.BLOCKS.get("dragonforge_ice_input"), 0, 3);
        assertFalse("two inputs", forge.assembled());
        world.func_147465_d(4, 65, 12, DecorationCatalog.BLOCKS.get("dragonforge_ice_brick"), 0, 3);
        assertTrue(forge.assembled());
    }
}
