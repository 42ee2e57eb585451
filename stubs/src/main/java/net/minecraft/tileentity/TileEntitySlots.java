// Stand-in (host): the slots, their saving and the use distance that the chest and furnace stand-ins share.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/** A tile entity holding a fixed number of slots, saved as the "Items" list. */
abstract class TileEntitySlots extends TileEntity implements net.minecraft.inventory.IInventory {
    /**
     * Base shared by the chest and the furnace here. In Minecraft the two have no common base
     * class: each keeps its own slot array, and the furnace implements ISidedInventory.
     */
    private final ItemStack[] slots;

    TileEntitySlots(int size) {
        slots = new ItemStack[size];
    }

    public int func_70302_i_() {
        return slots.length;
    }

    public ItemStack func_70301_a(int slot) {
        return slots[slot];
    }

    /** Takes up to count items out of the slot; the slot empties when nothing is left. */
    public ItemStack func_70298_a(int slot, int count) {
        ItemStack stack = slots[slot];
        if (stack == null) return null;
        if (stack.field_77994_a <= count) {
            slots[slot] = null;
            func_70296_d();
            return stack;
        }
        ItemStack taken = stack.func_77979_a(count);
        func_70296_d();
        return taken;
    }

    public void func_70299_a(int slot, ItemStack stack) {
        slots[slot] = stack;
        if (stack != null && stack.field_77994_a > func_70297_j_()) stack.field_77994_a = func_70297_j_();
        func_70296_d();
    }

    public int func_70297_j_() {
        return 64;
    }

    public boolean func_70300_a(EntityPlayer player) {
        return field_145850_b != null && field_145850_b.func_147438_o(field_145851_c, field_145848_d, field_145849_e) == this
                && player.func_70092_e(field_145851_c + 0.5D, field_145848_d + 0.5D, field_145849_e + 0.5D) <= 64.0D;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        java.util.Arrays.fill(slots, null);
        NBTTagList list = nbt.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound item = list.func_150305_b(i);
            int slot = item.func_74771_c("Slot") & 255;
            if (slot < slots.length) slots[slot] = ItemStack.func_77949_a(item);
        }
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) continue;
            NBTTagCompound item = new NBTTagCompound();
            item.func_74774_a("Slot", (byte) i);
            slots[i].func_77955_b(item);
            list.func_74742_a(item);
        }
        nbt.func_74782_a("Items", list);
    }
}
