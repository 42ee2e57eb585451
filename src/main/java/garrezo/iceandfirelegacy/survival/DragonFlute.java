/*
 * Item with a stack size of 1 and 200 uses that, when field_72995_K is false, sets command 1 on
 * each unridden EntityLegacyDragon within 64 blocks of the player's box that passes func_70909_n
 * and is owned by the player. It plays a sound and loses one durability only if at least one
 * dragon was changed.
 */
package garrezo.iceandfirelegacy.survival;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.EntityLegacyDragon;

public final class DragonFlute extends Item {
    public DragonFlute() {
        func_77625_d(1);
        func_77656_e(200);
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        if (!world.field_72995_K) {
            boolean used = false;
            for (Object o : world.func_72872_a(EntityLegacyDragon.class,
                    player.field_70121_D.func_72314_b(64.0, 64.0, 64.0))) {
                EntityLegacyDragon d = (EntityLegacyDragon) o;
                if (d.func_70909_n() && d.isOwner(player) && d.field_70153_n == null) {
                    d.setCommand(1);
                    used = true;
                }
            }
            // The sound plays even when no dragon matched.
            world.func_72956_a(player, "note.flute", 1.0F, 1.0F);
            if (used) {
                stack.func_77972_a(1, player);
            }
        }
        return stack;
    }
}
