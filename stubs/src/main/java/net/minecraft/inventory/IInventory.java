// Stand-in for Minecraft 1.7.10's IInventory (host): only what this mod calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** Numbered slots of item stacks. */
public interface IInventory {
    /** getStackInSlot */
    ItemStack func_70301_a(int slot);

    /** decrStackSize: takes up to amount from a slot and returns what was taken. */
    ItemStack func_70298_a(int slot, int amount);

    /** setInventorySlotContents */
    void func_70299_a(int slot, ItemStack stack);

    /** getInventoryStackLimit */
    int func_70297_j_();

    /** markDirty */
    void func_70296_d();

    /** isUseableByPlayer */
    boolean func_70300_a(EntityPlayer player);

    /** isItemValidForSlot */
    boolean func_94041_b(int slot, ItemStack stack);

    /** getInventoryName */
    String func_145825_b();

    /** hasCustomInventoryName */
    boolean func_145818_k_();
}
