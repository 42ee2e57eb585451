// Stand-in for Minecraft 1.7.10's Slot (host): only what this mod calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** One slot of an inventory shown in a container at x, y. */
public class Slot {
    public final IInventory inventory;
    /** Host: the slot's index in its inventory. */
    public final int index;
    public final int x, y;
    /** Host: the slot's position in its container, set when added. */
    public int number;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    /** isItemValid */
    public boolean func_75214_a(ItemStack stack) { return true; }

    /** getSlotStackLimit */
    public int func_75219_a() { return inventory.func_70297_j_(); }

    /** canTakeStack */
    public boolean func_82869_a(EntityPlayer player) { return true; }

    /** Whether the slot is shown (client). */
    public boolean func_111238_b() { return true; }

    /** getStack */
    public ItemStack func_75211_c() { return inventory.func_70301_a(index); }

    /** getHasStack */
    public boolean func_75216_d() { return func_75211_c() != null; }

    /** putStack */
    public void func_75215_d(ItemStack stack) {
        inventory.func_70299_a(index, stack);
        func_75218_e();
    }

    /** onSlotChanged */
    public void func_75218_e() { inventory.func_70296_d(); }

    /** onPickupFromSlot */
    public void func_82870_a(EntityPlayer player, ItemStack stack) { func_75218_e(); }
}
