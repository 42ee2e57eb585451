/*
 * Armor piece for one material and one dragon part. Right-clicking a dragon the player may equip
 * places a single copy into the matching empty slot and opens the equipment menu.
 */
package garrezo.iceandfirelegacy.dragon;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.IceAndFireLegacy;

public final class ItemDragonArmor extends Item{
	public final int material,part;
	
	public ItemDragonArmor(int material, int part){this.material=material; this.part=part; func_77625_d(1);}
	
	@Override
	public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase target){
		if(!(target instanceof EntityLegacyDragon)) return false;
		EntityLegacyDragon d=(EntityLegacyDragon)target; if(!d.dragonInventory.func_70300_a(player)) return false;
		if(!player.field_70170_p.field_72995_K){
			// An occupied slot leaves the held stack untouched, but the menu still opens. The
			// stack shrinks unless the player's field_75098_d flag is set.
			if(d.dragonInventory.func_70301_a(part+1)==null){
				ItemStack one=stack.func_77946_l(); one.field_77994_a=1; d.dragonInventory.func_70299_a(part+1,one); if(!player.field_71075_bZ.field_75098_d) stack.field_77994_a--;
			}
			// Uses GUI id 1 with the dragon's id in x, which is what DragonGuiHandler expects.
			player.openGui(IceAndFireLegacy.instance,1,player.field_70170_p,d.func_145782_y(),0,0);
		}
		// Returns true on both sides, so the client also treats the click as handled.
		return true;
	}
	
	public void func_77624_a(ItemStack stack, EntityPlayer player, List lines, boolean advanced){lines.add("Right-click your dragon to equip and open its inventory.");}
}
