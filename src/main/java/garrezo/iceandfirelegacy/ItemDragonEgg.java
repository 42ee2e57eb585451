/*
 * Item for one dragon egg color that, when used on a block or aimed at water, places the
 * incubating egg block and fills its TileDragonEgg with color, owner, enclosure and any incubation
 * saved on the stack. Undead and tide eggs (color 12 and up) render in two passes with a tinted
 * overlay.
 */
package garrezo.iceandfirelegacy;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

import garrezo.iceandfirelegacy.block.TileDragonEgg;

public class ItemDragonEgg extends Item {
    /**
     * Index into IceAndFireLegacy.eggs: 0-3 and 4-7 are the two base dragon groups, 8-11
     * lightning, 12 undead, 13-16 tide.
     */
    public final int color;

    @SideOnly(Side.CLIENT) private IIcon spots;
    @Override
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister icons) {
        super.func_94581_a(icons);
        // Only undead and tide eggs register the overlay icon used by the second render pass.
        if (color >= 12) spots = icons.func_94245_a("spawn_egg_overlay");
    }
    @Override @SideOnly(Side.CLIENT) public boolean func_77623_v() { return color >= 12; }
    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_77618_c(int damage, int pass) {
        return pass != 0 && color >= 12 ? spots : field_77791_bV;
    }
    @Override
    @SideOnly(Side.CLIENT)
    public int func_82790_a(ItemStack stack, int pass) {
        // The base pass takes its tint from DragonEggKinds.tint; on the overlay pass the undead
        // egg gets 0xC5EC8A and the tide eggs 0xE5FFF6.
        return pass == 0 ? DragonEggKinds.tint(color) : color == 12 ? 0xC5EC8A : 0xE5FFF6;
    }
    public ItemDragonEgg(int color) { this.color = color; func_77625_d(1); }

    @Override public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        // The ray trace includes liquids, so aiming at water returns a block hit; if that block is
        // water, the normal placement path runs with the hit face and zero hit offsets, letting
        // eggs go into water.
        MovingObjectPosition hit = func_77621_a(world, player, true);
        if (hit != null && hit.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK
                && world.func_147439_a(hit.field_72311_b, hit.field_72312_c, hit.field_72309_d).func_149688_o() == Material.field_151586_h)
            func_77648_a(stack, player, world, hit.field_72311_b, hit.field_72312_c, hit.field_72309_d, hit.field_72310_e, 0, 0, 0);
        return stack;
    }

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        // If the clicked block cannot be replaced, the egg moves one block out along the clicked
        // face, e.g. clicking the top of stone at y 64 targets y 65.
        if (!replaceable(world, x, y, z)) {
            ForgeDirection d = ForgeDirection.getOrientation(side);
            x += d.offsetX; y += d.offsetY; z += d.offsetZ;
        }
        // The shifted spot is checked again: inside world height, allowed for this player, and
        // still replaceable.
        if (y < 0 || y >= world.func_72940_L() || !world.func_72962_a(player, x, y, z)
                || !player.func_82247_a(x, y, z, side, stack) || !replaceable(world, x, y, z)) return false;
        // When field_72995_K is set the call reports success without changing the world; the real
        // placement happens on the other side.
        if (world.field_72995_K) return true;
        // Read before placement, since afterwards the block here is the egg block.
        Material old = world.func_147439_a(x, y, z).func_149688_o();
        if (!world.func_147465_d(x, y, z, IceAndFireLegacy.eggBlock, 0, 3)) return false;
        TileDragonEgg egg = (TileDragonEgg)world.func_147438_o(x, y, z);
        egg.color = color;
        egg.appearanceReady = true;
        // The owner is stored as the player's UUID string.
        egg.owner = player.func_110124_au().toString();
        // Fire eggs count as enclosed in fire or lava, ice eggs in water
        egg.enclosed = color < 4 ? old == Material.field_151581_o || old == Material.field_151587_i
            : color < 8 && old == Material.field_151586_h;
        if (stack.func_77942_o()) {
            // Clamped to 0..hatchTicks; a stored 9000 with hatchTicks 7200 becomes 7200, and a
            // missing tag reads as 0.
            egg.incubation = Math.max(0, Math.min(IceAndFireLegacy.hatchTicks, stack.func_77978_p().func_74762_e("Incubation")));
        }
        egg.func_70296_d(); world.func_147471_g(x, y, z);
        // One egg is used unless field_75098_d is set.
        if (!player.field_71075_bZ.field_75098_d) stack.field_77994_a--;
        return true;
    }
    /**
     * Counts air, blocks that report themselves replaceable, and water, lava or fire material as
     * free, which lets eggs be placed into liquids and fire.
     */
    public static boolean replaceable(World w, int x, int y, int z) {
        Block b = w.func_147439_a(x, y, z);
        return w.func_147437_c(x, y, z) || b.isReplaceable(w, x, y, z)
            || b.func_149688_o() == Material.field_151586_h || b.func_149688_o() == Material.field_151587_i
            || b.func_149688_o() == Material.field_151581_o;
    }
}
