/*
 * Places an incubating dragon egg whose state is held in a TileDragonEgg tile entity, and reads
 * that tile for its shape, particles, drops and player interaction. The tile's color picks the
 * incubation rule: below 4 is fire, 4 to 7 is water, 8 and above is rain, 12 is soul sand and 13
 * and up is submerged. Fire and water eggs can be enclosed with flint and steel or a water bucket;
 * any other click reports progress. Breaking is split in two steps so the tile still exists when
 * drops are gathered.
 */
package garrezo.iceandfirelegacy.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.client.EggShellEffects;

/**
 * Block whose look and behaviour come from its TileDragonEgg rather than from metadata.
 */
public class BlockDragonEgg extends BlockContainer {
    public static int renderId = -1;
    public BlockDragonEgg() {
        super(Material.field_151566_D);
        this.func_149711_c(0.3F);
        this.func_149752_b(2F);
        this.func_149663_c("iceandfirelegacy.incubating_egg");
        this.func_149658_d("iceandfire:dragon_ice");
        this.func_149676_a(0.25F, 0F, 0.25F, 0.75F, 0.65F, 0.75F);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean addDestroyEffects(World world, int x, int y, int z, int meta, EffectRenderer effectRenderer) {
        EggShellEffects.spawn(world, x, y, z, effectRenderer, true); return true;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean addHitEffects(World world, MovingObjectPosition target, EffectRenderer effectRenderer) {
        EggShellEffects.spawn(world, target.field_72311_b, target.field_72312_c, target.field_72309_d, effectRenderer, false); return true;
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) { return new TileDragonEgg(); }

    @Override
    public void func_149719_a(IBlockAccess world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x,y,z);
        // Only an enclosed water egg (color 4 to 7) gets the larger 0.1 to 0.9 box; every other
        // egg keeps the small 0.25 to 0.75 box, 0.65 tall.
        boolean cage = tile instanceof TileDragonEgg && ((TileDragonEgg)tile).color >= 4 && ((TileDragonEgg)tile).color < 8 && ((TileDragonEgg)tile).enclosed;
        float s = cage ? 0.1F : 0.25F, e = cage ? 0.9F : 0.75F;
        func_149676_a(s, 0F, s, e, cage ? 0.9F : 0.65F, e);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149734_b(World world, int x, int y, int z, Random random) {
        TileEntity tile = world.func_147438_o(x,y,z);
        // Only active fire eggs (color below 4) give off particles: five flames scattered over the
        // egg and one puff of smoke above it.
        if (tile instanceof TileDragonEgg && ((TileDragonEgg)tile).active && ((TileDragonEgg)tile).color < 4) {
            for (int i = 0; i < 5; ++i) world.func_72869_a("flame", x + 0.2D + random.nextFloat() * 0.6D, y + 0.1D + random.nextFloat() * 0.3D, z + 0.2D + random.nextFloat() * 0.6D, 0, 0.01D, 0);
            world.func_72869_a("smoke", x + 0.5D, y + 0.7D, z + 0.5D, 0, 0.02D, 0);
        }
    }

    @Override
    public boolean func_149662_c() { return false; }
    @Override
    public boolean func_149686_d() { return false; }
    @Override
    public int func_149645_b() { return renderId; }
    @Override
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) { return null; }
    @Override
    public boolean removedByPlayer(World world, EntityPlayer player, int x, int y, int z, boolean harvestBlock) { return harvestBlock || super.removedByPlayer(world, player, x, y, z, false); }

    @Override
    public void func_149636_a(World world, EntityPlayer player, int x, int y, int z, int meta) {
        super.func_149636_a(world, player, x, y, z, meta);
        // Clears the block only after the superclass harvest has gathered the drops from the
        // still-present tile.
        world.func_147468_f(x,y,z);
    }

    @Override
    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune) {
        ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
        TileEntity tile = world.func_147438_o(x,y,z);
        // Drops exactly the egg stack built by the tile; with no tile, nothing drops.
        if (tile instanceof TileDragonEgg) drops.add(((TileDragonEgg)tile).eggStack());
        return drops;
    }

    @Override
    public ItemStack getPickBlock(MovingObjectPosition target, World world, int x, int y, int z, EntityPlayer player) {
        TileEntity tile = world.func_147438_o(x,y,z);
        return tile instanceof TileDragonEgg ? ((TileDragonEgg)tile).eggStack() : null;
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hx, float hy, float hz) {
        TileEntity tile = world.func_147438_o(x,y,z);
        if (!(tile instanceof TileDragonEgg)) return false;
        TileDragonEgg egg = (TileDragonEgg)tile; ItemStack held = player.func_70694_bm();
        // The client only reports the click as handled; all state changes and messages come from
        // the server.
        if (world.field_72995_K) return true;
        // Enclosing needs an egg not yet enclosed, plus flint and steel for a fire egg or a water
        // bucket for a water egg.
        if (held != null && !egg.enclosed && ((egg.color < 4 && held.func_77973_b() == Items.field_151033_d) || (egg.color >= 4 && egg.color < 8 && held.func_77973_b() == Items.field_151131_as))) {
            // Marks the tile changed and sends a block update so the new enclosed state and larger
            // cage box reach clients.
            egg.enclosed = true; egg.func_70296_d(); world.func_147471_g(x,y,z);
            if (!player.field_71075_bZ.field_75098_d) {
                // Outside creative mode, flint and steel loses one durability point and the water
                // bucket is swapped for an empty bucket in the held slot.
                if (held.func_77973_b() == Items.field_151033_d) held.func_77972_a(1, player);
                else player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(Items.field_151133_ar));
            }
            // Progress is incubation over hatch ticks, rounded; for example 600 of 2400 ticks
            // shows 25%. The divisor is at least 1, so a zero hatch-tick setting cannot divide by
            // zero. The hint checks color 12 before the 13-and-up and 8-and-up cases, so soul sand
            // takes precedence.
            world.func_72908_a(x + 0.5D,y + 0.5D,z + 0.5D, egg.color < 4 ? "fire.ignite" : "random.splash", 0.8F, 1F);
        } else player.func_145747_a(new ChatComponentText("Egg: " + Math.round((egg.incubation * 100F) / Math.max(1, IceAndFireLegacy.hatchTicks)) + "% | " + (egg.suitable() ? "incubating" : "needs " + (egg.color == 12 ? "soul sand below, in darkness" : egg.color >= 13 ? "submerged water (water above and beside egg)" : egg.color >= 8 ? "rain under open sky" : egg.color < 4 ? "fire (use flint and steel)" : "water (use a water bucket)"))));
        return true;
    }
}
