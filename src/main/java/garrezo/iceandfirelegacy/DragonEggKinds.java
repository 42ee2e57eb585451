/*
 * Maps an egg metadata value to its tint, texture, hatchling entity and hatching condition. Values
 * 0–3 give fire, 4–7 ice, 8–11 lightning, 12 undead and 13 and up tide dragons.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public final class DragonEggKinds
{
    public static final int MAX = 16;

    public static int tint(int meta)
    {
        // 12 has its own tint, 13 and up index the table by meta-13 clamped to 3, and the rest
        // stay white.
        return meta == 12 ? 0x8FA777 : meta >= 13
                ? (new int[] {0x4DE6CC, 0xFF8061, 0xAD80FF, 0x407AD9})[Math.min(3, meta - 13)] : 0xFFFFFF;
    }

    public static int variant(int meta)
    {
        // Fire, ice and lightning cycle by meta%4 (6 gives 2); tide uses meta-13 clamped to 3 (15
        // gives 2, 20 gives 3).
        return meta >= 13 ? Math.min(3, meta - 13) : meta == 12 ? 0 : meta % 4;
    }

    public static EntityLegacyDragon baby(World w, int meta)
    {
        return meta >= 13 ? new EntityTideDragon(w)
                : meta == 12 ? new EntityUndeadDragon(w)
                : meta >= 8 ? new EntityLightningDragon(w)
                : meta >= 4 ? new EntityIceDragon(w) : new EntityFireDragon(w);
    }

    public static boolean suitable(World w, int x, int y, int z, int meta)
    {
        if (meta == 12)
        {
            // Undead eggs need one specific block below and func_72957_l at most 7.
            return w.func_147439_a(x, y - 1, z) == Blocks.field_150425_aM && w.func_72957_l(x, y, z) <= 7;
        }
        // Other eggs need at least two of the four side neighbours, plus the block above, to have
        // the counted material.
        int water = 0;
        for (int[] d : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}})
        {
            if (w.func_147439_a(x + d[0], y, z + d[1]).func_149688_o() == Material.field_151586_h)
            {
                water++;
            }
        }
        return water >= 2 && w.func_147439_a(x, y + 1, z).func_149688_o() == Material.field_151586_h;
    }

    public static String texture(int meta)
    {
        // Metadata 12 and up all share one texture.
        if (meta >= 12)
        {
            return "iceandfire:textures/models/icedragon/egg_white.png";
        }
        return "iceandfire:textures/models/"
                + (meta >= 8 ? "lightningdragon" : meta < 4 ? "firedragon" : "icedragon")
                + "/egg_" + IceAndFireLegacy.eggColor(meta) + ".png";
    }
}
