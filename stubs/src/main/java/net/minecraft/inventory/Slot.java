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

    /** Whether the stack may be put into the slot; any may here. */
    public boolean func_75214_a(ItemStack stack) { return true; }

    /** How many items the slot holds: the inventory's limit. */
    public int func_75219_a() { return inventory.func_70297_j_(); }

    /** Whether the player may take the slot's stack; always here. */
    public boolean func_82869_a(EntityPlayer player) { return true; }

    /** Whether the slot is shown (client). */
    public boolean func_111238_b() { return true; }

    /** The stack in the slot, or null. */
    public ItemStack func_75211_c() { return inventory.func_70301_a(index); }

    /** Whether the slot holds a stack. */
    public boolean func_75216_d() { return func_75211_c() != null; }

    /** Puts the stack into the slot. */
    public void func_75215_d(ItemStack stack) {
        inventory.func_70299_a(index, stack);
        func_75218_e();
    }

    /** Tells the inventory that the slot changed. */
    public void func_75218_e() { inventory.func_70296_d(); }

    /** Called after the player took the stack out of the slot. */
    public void func_82870_a(EntityPlayer player, ItemStack stack) { func_75218_e(); }
}
