// Stand-in for Minecraft 1.7.10's InventoryPlayer (host): only what this mod calls.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Slots 0-35 the main inventory (0-8 the hotbar), 36-39 the armour (boots first). */
public class InventoryPlayer implements IInventory {
    /** The main slots: 0-8 the hotbar, 9-35 the rest. */
    public ItemStack[] field_70462_a = new ItemStack[36];
    /** The armour slots: 0 boots, 1 leggings, 2 chestplate, 3 helmet. */
    public ItemStack[] field_70460_b = new ItemStack[4];
    /** The selected hotbar slot. */
    public int field_70461_c;
    /** The player this inventory belongs to. */
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    /** Host: the item in the selected hotbar slot. */
    public ItemStack currentItem() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
    }

    /**
     * Adds the stack: fills equal stacks first, then empty main slots; true when the whole
     * stack went in (the stack keeps whatever did not fit).
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a <= 0) return false;
        int limit = Math.min(stack.func_77976_d(), func_70297_j_());
        for (ItemStack there : field_70462_a) {
            if (stack.field_77994_a <= 0) break;
            if (there != null && there.canStackWith(stack) && there.field_77994_a < limit) {
                int add = Math.min(stack.field_77994_a, limit - there.field_77994_a);
                there.field_77994_a += add;
                stack.field_77994_a -= add;
            }
        }
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            if (field_70462_a[i] == null) field_70462_a[i] = stack.func_77979_a(Math.min(stack.field_77994_a, limit));
        }
        // True only when all of the stack went in; Minecraft's returns true once any of it fits,
        // and always for a creative player.
        return stack.field_77994_a <= 0;
    }

    /** Whether some main slot holds the item. */
    public boolean func_146028_b(Item item) {
        for (ItemStack s : field_70462_a) if (s != null && s.func_77973_b() == item) return true;
        return false;
    }

    /** Takes one item from the first main slot holding it; false when none does. */
    public boolean func_146026_a(Item item) {
        for (int i = 0; i < field_70462_a.length; i++) {
            ItemStack s = field_70462_a[i];
            if (s != null && s.func_77973_b() == item) {
                if (--s.field_77994_a <= 0) field_70462_a[i] = null;
                return true;
            }
        }
        return false;
    }

    public ItemStack func_70301_a(int slot) {
        // Slots out of range give null here; Minecraft's indexes past the armour array and throws.
        if (slot >= 0 && slot < 36) return field_70462_a[slot];
        if (slot >= 36 && slot < 40) return field_70460_b[slot - 36];
        return null;
    }

    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack stack = func_70301_a(slot);
        if (stack == null) return null;
        if (stack.field_77994_a <= amount) {
            func_70299_a(slot, null);
            return stack;
        }
        return stack.func_77979_a(amount);
    }

    public void func_70299_a(int slot, ItemStack stack) {
        if (slot >= 0 && slot < 36) field_70462_a[slot] = stack;
        else if (slot >= 36 && slot < 40) field_70460_b[slot - 36] = stack;
    }

    public int func_70297_j_() { return 64; }

    public void func_70296_d() {}

    public boolean func_70300_a(EntityPlayer player) { return player == field_70458_d && !player.field_70128_L; }

    public boolean func_94041_b(int slot, ItemStack stack) { return true; }

    public String func_145825_b() { return "container.inventory"; }

    public boolean func_145818_k_() { return false; }
}
