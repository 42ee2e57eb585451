/*
 * Spawn item for the Dread Queen: used on a block's top face, it places one at the block's center
 * above and uses one item only if the box is clear and the spawn succeeds, like ItemDragonSpawn
 * but without a variant.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public final class ItemDreadQueenSpawn extends ItemThemedSpawnEgg {
    public ItemDreadQueenSpawn() { super("dread_queen"); func_77625_d(16); }
    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (side != 1 || !player.func_82247_a(x, y + 1, z, side, stack)) return false;
        if (world.field_72995_K) return true;
        EntityDreadQueen queen = new EntityDreadQueen(world);
        queen.func_70012_b(x + 0.5D, y + 1, z + 0.5D, player.field_70177_z, 0);
        // Any collision or failed spawn returns false before the stack is touched.
        if (!world.func_72945_a(queen, queen.field_70121_D).isEmpty() || !world.func_72855_b(queen.field_70121_D)
                || !world.func_72838_d(queen)) return false;
        if (!player.field_71075_bZ.field_75098_d) stack.field_77994_a--;
        return true;
    }
}
