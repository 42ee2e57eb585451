package garrezo.iceandfirelegacy.boss;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * Spawn egg of one boss, named by its BossContent display name (for example "The Kraken").
 */
public class ItemBossEgg extends Item {
    public final String boss;

    public ItemBossEgg(String boss) {
        this.boss = boss;
    }

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        // The boss appears in the block in front of the clicked face, which the player must be
        // allowed to edit.
        ForgeDirection d = ForgeDirection.getOrientation(side);
        x += d.offsetX; y += d.offsetY; z += d.offsetZ;
        if (!player.func_82247_a(x, y, z, side, stack)) return false;
        // The client only reports success. Only the server builds and adds the boss, so one click
        // never spawns two.
        if (world.field_72995_K) return true;
        Entity mob = BossContent.createEntityByName(boss, world);
        // Centred on the block, facing the way the player faces, with level pitch.
        mob.func_70012_b(x + 0.5D, y, z + 0.5D, player.field_70177_z, 0.0F);
        // A renamed egg passes its custom name on, but only to living bosses.
        if (stack.func_82837_s() && mob instanceof EntityLiving) ((EntityLiving) mob).func_94058_c(stack.func_82833_r());
        // Tamed before it joins the world, so BossEcology never gives an egg-born pet a territory.
        if (mob instanceof EntityTameable) {
            ((EntityTameable) mob).func_70903_f(true);
            ((EntityTameable) mob).func_152115_b(player.func_110124_au().toString());
        }
        // Only a successful spawn uses up an egg, and creative players never lose one.
        if (world.func_72838_d(mob) && !player.field_71075_bZ.field_75098_d) stack.field_77994_a--;
        return true;
    }
}
