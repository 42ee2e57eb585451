/*
 * Holds the menu for a dragon's equipment: container indices 0–4 are dragon slots and 5–40 are the
 * player's 36 slots. Inventory slot 0 has no menu slot, so the constructor hands any item in it
 * back to the player. Button commands 1 and 2 change the dragon's command, and shift-click moves
 * items between the two sections.
 */
package garrezo.iceandfirelegacy.dragon;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import garrezo.iceandfirelegacy.EntityLegacyDragon;

public final class ContainerDragon extends Container{
	public final EntityLegacyDragon dragon;
	
	public ContainerDragon(InventoryPlayer player, final EntityLegacyDragon dragon){
		this.dragon=dragon;
		final DragonInventory inv=dragon.dragonInventory;
		// A banner left in slot 0 is handed back to the player when the menu opens.
		if(!dragon.field_70170_p.field_72995_K && inv.func_70300_a(player.field_70458_d) && inv.func_70301_a(0)!=null){
			ItemStack legacy=inv.func_70301_a(0).func_77946_l(); inv.func_70299_a(0, null);
			if(!player.func_70441_a(legacy)) player.field_70458_d.func_71019_a(legacy, false);
		}
		// The loop starts at 1, so the first pair is never read; inventory slot i is drawn at
		// positions[i].
		int[][] positions=new int[][]{{0,0},{8,18},{8,36},{153,18},{153,36},{153,54}};
		for(int i=1; i<6; i++){
			final int slot=i;
			func_75146_a(new Slot(inv, i, positions[i][0], positions[i][1]){
				@Override
				public boolean func_75214_a(ItemStack stack){return inv.func_94041_b(slot, stack);}
				// Each equipment slot holds a single item.
				public int func_75219_a(){return 1;}
			});
		}
		for(int row=0; row<3; row++) for(int col=0; col<9; col++) func_75146_a(new Slot(player, col+row*9+9, 8+col*18, 132+row*18));
		for(int col=0; col<9; col++) func_75146_a(new Slot(player, col, 8+col*18, 190));
	}
	
	public boolean func_75140_a(EntityPlayer player, int command){
		// Accepts only commands 1 and 2, only on the server, only from the player who has this
		// menu open, and only while nothing rides the dragon and it rides nothing.
		if(dragon.field_70170_p.field_72995_K || player.field_71070_bA!=this || !func_75145_c(player) || command!=1&&command!=2 || dragon.field_70153_n!=null || dragon.field_70154_o!=null) return false;
		dragon.setCommand(command); dragon.func_70624_b(null); dragon.func_70604_c(null); dragon.acceptControls(0, 0, 0);
		// Command 1 also calls setFlying(false) and zeroes the two motion fields, so the dragon
		// stops where it is.
		if(command==1){dragon.setFlying(false); dragon.field_70159_w=dragon.field_70179_y=0D;}
		return true;
	}
	
	public boolean func_75145_c(EntityPlayer player){return dragon.dragonInventory.func_70300_a(player);}
	
	public ItemStack func_82846_b(EntityPlayer player, int index){
		if(!func_75145_c(player) || index<0 || index>=field_75151_b.size()) return null; Slot slot=(Slot)field_75151_b.get(index);
		if(!slot.func_75216_d()) return null; ItemStack source=slot.func_75211_c(), copy=source.func_77946_l();
		// Items from the player section go to the first empty dragon slot that accepts them. For
		// example, a head armor piece fits container index 0, which is inventory slot 1. Items
		// from the dragon section go into the player's slots, filled from the end.
		if(index>=5){
			int target=-1; for(int i=0; i<5; i++) if(!func_75139_a(i).func_75216_d() && func_75139_a(i).func_75214_a(source)){target=i; break;}
			if(target<0 || !func_75135_a(source, target, target+1, false)) return null;
		}else if(!func_75135_a(source, 5, 41, true)) return null;
		// An emptied source slot is cleared; otherwise it is only marked as changed.
		if(source.field_77994_a==0) slot.func_75215_d(null); else slot.func_75218_e();
		slot.func_82870_a(player, source); return copy;
	}
}
