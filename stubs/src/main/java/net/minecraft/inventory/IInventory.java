// Stand-in for Minecraft 1.7.10's IInventory (host): only what this mod calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** Numbered slots of item stacks. */
public interface IInventory {
    /** The stack in the slot, or null. */
    ItemStack func_70301_a(int slot);

    /** Takes up to amount from a slot and returns what was taken. */
    ItemStack func_70298_a(int slot, int amount);

    /** Puts the stack (or null) into the slot. */
    void func_70299_a(int slot, ItemStack stack);

    /** How many items one slot holds at most. */
    int func_70297_j_();

    /** Called when the contents changed. */
    void func_70296_d();

    /** Whether the player may still use the inventory. */
    boolean func_70300_a(EntityPlayer player);

    /** Whether the stack may go into the slot. */
    boolean func_94041_b(int slot, ItemStack stack);

    /** The inventory's name (a translation key unless it has a custom name). */
    String func_145825_b();

    /** Whether the name is a custom one rather than a translation key. */
    boolean func_145818_k_();
}
