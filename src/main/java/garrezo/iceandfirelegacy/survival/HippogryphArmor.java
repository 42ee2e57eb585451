/*
 * Item made in one of three materials, with its material used as an index into MATERIALS. Used on
 * an EntityHippogryph owned by the player, it fills an empty slot 2 of mountInventory with one
 * copy, takes one from the held stack unless field_75098_d is set, and calls openEquipment either
 * way. It returns true on both sides for owned hippogryphs and false for anything else.
 */
package garrezo.iceandfirelegacy.survival;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import garrezo.iceandfirelegacy.creature.EntityHippogryph;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;

public final class HippogryphArmor extends Item {
    public final int material;
    public static final String[] MATERIALS = {"iron", "gold", "diamond"};

    public HippogryphArmor(int material) {
        this.material = material;
        func_77625_d(1);
    }

    @Override
    public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase target) {
        if (!(target instanceof EntityHippogryph)) {
            return false;
        }
        EntityIafCreature creature = (EntityIafCreature) target;
        if (!creature.owned(player)) {
            return false;
        }
        if (!player.field_70170_p.field_72995_K) {
            if (creature.mountInventory.func_70301_a(2) == null) {
                // A copy with count 1 fills the slot so the held stack keeps the rest; when slot 2
                // is occupied nothing is inserted or taken.
                ItemStack one = stack.func_77946_l();
                one.field_77994_a = 1;
                creature.mountInventory.func_70299_a(2, one);
                if (!player.field_71075_bZ.field_75098_d) {
                    stack.field_77994_a--;
                }
            }
            creature.openEquipment(player);
        }
        return true;
    }
}
