/*
 * Six-slot store for a dragon's equipment: slot 0 holds a banner, slots 1–4 hold armor parts in
 * PARTS order, and slot 5 holds the saddle. Each change on the server repacks the contents into
 * one int, stored as watched value 29 on the dragon. Stacks loaded from NBT pass the same slot
 * check as live insertion.
 */
package garrezo.iceandfirelegacy.dragon;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import garrezo.iceandfirelegacy.EntityLegacyDragon;

public final class DragonInventory extends InventoryBasic{
	public final EntityLegacyDragon dragon;
	
	public DragonInventory(EntityLegacyDragon dragon){super("Dragon", false, 6); this.dragon=dragon;}
	public int func_70297_j_(){return 1;}
	/**
	 * Only the owner can use the inventory, and only within 8 blocks (squared distance below 64),
	 * with func_70089_S also required.
	 */
	public boolean func_70300_a(EntityPlayer player){return dragon.func_70089_S() && dragon.isOwner(player) && dragon.func_70068_e(player)<64D;}
	
	public boolean func_94041_b(int slot, ItemStack stack){
		// A null stack never fits. Armor slot i needs a piece with part i-1.
		return stack!=null && (slot==5 ? stack.func_77973_b()==Items.field_151141_av : slot==0 ? stack.func_77973_b()==DragonContent.banner : stack.func_77973_b() instanceof ItemDragonArmor && ((ItemDragonArmor)stack.func_77973_b()).part==slot-1);
	}
	
	@Override
	public void func_70296_d(){
		super.func_70296_d();
		// Client-side copies skip packing, so only the server writes the watched value.
		if(dragon==null || dragon.field_70170_p!=null && dragon.field_70170_p.field_72995_K) return;
		// Saddle flag in bit 16, armor material of each part in its own 4-bit group.
		int packed=func_70301_a(5)!=null ? 65536 : 0;
		// The loop also reads slot 5, but only armor adds bits. Example: a saddle, gold head
		// (material 1) and diamond tail (material 2) pack to 65536|2|(3<<12) = 77826.
		for(int i=1; i<6; i++){
			ItemStack s=func_70301_a(i);
			if(s!=null && s.func_77973_b() instanceof ItemDragonArmor) packed|=(((ItemDragonArmor)s.func_77973_b()).material+1)<<((i-1)*4);
		}
		dragon.func_70096_w().func_75692_b(29, packed);
	}
	
	public void write(NBTTagCompound tag){
		NBTTagList list=new NBTTagList();
		for(int i=0; i<6; i++){
			ItemStack s=func_70301_a(i);
			if(s!=null){
				NBTTagCompound n=new NBTTagCompound(); n.func_74774_a("Slot",(byte)i); s.func_77955_b(n); list.func_74742_a(n);
			}
		}
		tag.func_74782_a("DragonEquipment", list);
	}
	
	public void read(NBTTagCompound tag){
		// Clearing first stops slots missing from the tag from keeping old items.
		for(int i=0; i<6; i++) func_70299_a(i,null);
		NBTTagList list=tag.func_150295_c("DragonEquipment",10);
		for(int i=0; i<list.func_74745_c(); i++){
			NBTTagCompound n=list.func_150305_b(i); int slot=n.func_74771_c("Slot")&255; ItemStack s=ItemStack.func_77949_a(n);
			// Entries outside 0–5, null stacks and items that fail the slot check are dropped.
			// Accepted stacks are cut to one item.
			if(slot<6&&func_94041_b(slot,s)){s.field_77994_a=1; func_70299_a(slot,s);}
		}
		// The value is repacked once after loading.
		func_70296_d();
	}
}
