package garrezo.iceandfirelegacy.creature;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import garrezo.iceandfirelegacy.survival.HippogryphArmor;
import garrezo.iceandfirelegacy.survival.SurvivalContent;

/** Mount inventory with saddle, chest, armor, and 15 storage slots. Slot zero accepts only saddles, slot one only a chest, slot two only armor fitting the mount, and the remaining slots accept items only while a chest is present. */
public final class MountInventory extends InventoryBasic {
   /** The entity whose watchers mirror this inventory. func_70296_d updates its saddle, chest, and armor state on the server. */
   public final EntityIafCreature mount;
   /** Constructs the 18-slot mount inventory for the given mount. */
   public MountInventory(EntityIafCreature mount) { super("Mount", false, 18); this.mount = mount; }
   /** Whether a chest is in slot one. */
   public boolean chested() { return func_70301_a(1) != null; }
   /** Whether all storage slots are empty. */
   public boolean storageEmpty() { for(int i=3;i<18;i++) if(func_70301_a(i)!=null) return false; return true; }
   /** Converts an equipped item to the armor code for this mount type. Hippogryphs use the HippogryphArmor material plus one; all other mounts use 1, 2, 3 for iron, gold, and diamond horse armor; anything else is 0. */
   public int armorCode(ItemStack stack){ if(stack == null) return 0; if(mount.kind == CreatureKind.HIPPOGRYPH) return stack.func_77973_b() instanceof HippogryphArmor ? ((HippogryphArmor) stack.func_77973_b()).material + 1 : 0; return stack.func_77973_b() == Items.field_151138_bX ? 1 : stack.func_77973_b() == Items.field_151136_bY ? 2 : stack.func_77973_b() == Items.field_151125_bZ ? 3 : 0; }
   /** Whether a player may use this inventory. How: The mount must offer an equipment inventory, be alive, be owned by the player, and be within 8 blocks. */
   @Override public boolean func_70300_a(EntityPlayer player) { return mount.hasEquipmentInventory() && mount.func_70089_S() && mount.owned(player) && mount.func_70068_e(player) < 64.0D; }
   /** Whether an item fits a slot. How: Applies the per-slot rules described on the class. */
   @Override public boolean func_94041_b(int slot, ItemStack stack) { return stack != null && slot >= 0 && slot < 18 && (slot == 0 ? stack.func_77973_b() == Items.field_151141_av : slot == 1 ? stack.func_77973_b() == Item.func_150898_a(Blocks.field_150486_ae) : slot == 2 ? armorCode(stack) > 0 : chested()); }
   /** Marks the inventory changed. On the server it also writes the saddle and chest flags to the mount's watchers and updates its armor code. */
   @Override public void func_70296_d() { super.func_70296_d(); if(mount != null && !mount.field_70170_p.field_72995_K){ mount.func_70096_w().func_75692_b(EntityIafCreature.SADDLE, (byte)(func_70301_a(0) != null ? 1 : 0)); mount.func_70096_w().func_75692_b(EntityIafCreature.CHESTED, (byte)(chested() ? 1 : 0)); mount.setHippogryphArmor(armorCode(func_70301_a(2))); } }
   /** Saves the inventory. Writes every present stack with its slot into the "MountEquipment" list. */
   public void write(NBTTagCompound tag) { NBTTagList list = new NBTTagList(); for(int i=0;i<18;i++){ ItemStack stack = func_70301_a(i); if(stack != null){ NBTTagCompound item = new NBTTagCompound(); item.func_74774_a("Slot", (byte)i); stack.func_77955_b(item); list.func_74742_a(item); } } tag.func_74782_a("MountEquipment", list); }
   /** Loads the inventory. Reads valid stacks from "MountEquipment", or else rebuilds saddle and hippogryph armor from the older "Saddled" and "HippogryphArmor" tags; a chest is added if storage holds items without one. */
   public void read(NBTTagCompound tag) { for(int i=0;i<18;i++) func_70299_a(i,null); if(tag.func_74764_b("MountEquipment")){ NBTTagList list=tag.func_150295_c("MountEquipment",10); for(int i=0;i<list.func_74745_c();i++){ NBTTagCompound item=list.func_150305_b(i); int slot=item.func_74771_c("Slot") & 255; ItemStack stack=ItemStack.func_77949_a(item); if(slot<18 && stack!=null && (slot>=3 || func_94041_b(slot,stack))){ stack.field_77994_a=Math.min(stack.field_77994_a,slot<3?1:stack.func_77976_d()); func_70299_a(slot,stack);} }} else { if(tag.func_74767_n("Saddled")) func_70299_a(0,new ItemStack(Items.field_151141_av)); int armor=tag.func_74762_e("HippogryphArmor"); if(armor>0 && armor<=3 && mount.kind==CreatureKind.HIPPOGRYPH) func_70299_a(2,new ItemStack(SurvivalContent.get(HippogryphArmor.MATERIALS[armor-1] + "_hippogryph_armor"))); } if(!storageEmpty()&&!chested()) func_70299_a(1,new ItemStack(Blocks.field_150486_ae)); func_70296_d(); }
   /** Drops every stack at the mount and empties the inventory. */
   public void dropAll() { for(int i=0;i<18;i++){ ItemStack stack=func_70301_a(i); if(stack!=null){ mount.func_70099_a(stack.func_77946_l(),0.0F); func_70299_a(i,null); } } }
}
