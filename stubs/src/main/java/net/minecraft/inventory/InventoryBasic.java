// Stand-in for Minecraft 1.7.10's InventoryBasic (host): only what this mod calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** A fixed number of slots with a title. */
public class InventoryBasic implements IInventory {
    private final String title;
    private final boolean customName;
    private final ItemStack[] slots;

    public InventoryBasic(String title, boolean customName, int size) {
        this.title = title;
        this.customName = customName;
        this.slots = new ItemStack[size];
    }

    /** Host: number of slots. */
    public int func_70302_i_() { return slots.length; }

    public ItemStack func_70301_a(int slot) {
        return slot >= 0 && slot < slots.length ? slots[slot] : null;
    }

    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack stack = func_70301_a(slot);
        if (stack == null) return null;
        ItemStack taken;
        if (stack.field_77994_a <= amount) {
            taken = stack;
            slots[slot] = null;
        } else {
            taken = stack.func_77979_a(amount);
        }
        func_70296_d();
        return taken;
    }

    public void func_70299_a(int slot, ItemStack stack) {
        if (slot < 0 || slot >= slots.length) return;
        slots[slot] = stack;
        if (stack != null && stack.field_77994_a > func_70297_j_()) stack.field_77994_a = func_70297_j_();
        func_70296_d();
    }

    public int func_70297_j_() { return 64; }

    /**
     * Empty in this stub, so no change reaches any listener, unlike Minecraft's InventoryBasic,
     * which tells each listener added to it that the inventory changed.
     */
    public void func_70296_d() {}

    public boolean func_70300_a(EntityPlayer player) { return true; }

    public boolean func_94041_b(int slot, ItemStack stack) { return true; }

    public String func_145825_b() { return title; }

    public boolean func_145818_k_() { return customName; }
}
