// Stand-in for Minecraft 1.7.10's Container (host): only what this mod calls.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** An open menu: its slots and the players (ICrafting) watching it. */
public abstract class Container {
    /** The menu's slots (Slot elements), in the order added. */
    public List field_75151_b = new ArrayList();
    /** The players watching the menu (ICrafting elements). */
    protected List field_75149_d = new ArrayList();
    /** The number of the window the menu is open in, the same on the server and its client. */
    public int field_75152_c;

    /** Adds a slot and gives it its number in this container; returns the slot. */
    protected Slot func_75146_a(Slot slot) {
        slot.number = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    /** The slot with the given number. */
    public Slot func_75139_a(int index) {
        return (Slot) field_75151_b.get(index);
    }

    /** Whether the player may still use the menu. */
    public abstract boolean func_75145_c(EntityPlayer player);

    /** Moves the stack of a slot elsewhere in the menu (shift-click); null when nothing moved. */
    public ItemStack func_82846_b(EntityPlayer player, int index) { return null; }

    /** A menu button with the given id pressed by player; true when it did something. */
    public boolean func_75140_a(EntityPlayer player, int id) { return false; }

    /** Sends what changed to the watchers; stacks are shared in this host, so only subclasses add values. */
    public void func_75142_b() {}

    /** Receives a value sent by the server side of this container. */
    public void func_75137_b(int id, int value) {}

    /**
     * Moves stack into slots start..end-1 (backwards if reverse), first onto equal
     * stacks, then into empty slots, within each slot's limit and accepted items. True if anything
     * moved.
     */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && stack.field_77994_a > 0; pass++) {
            for (int n = 0; n < end - start && stack.field_77994_a > 0; n++) {
                Slot slot = func_75139_a(reverse ? end - 1 - n : start + n);
                // Unlike Minecraft, this asks each slot whether it takes the stack and caps by the
                // slot's limit; Minecraft does neither and puts all that is left into one empty
                // slot.
                if (!slot.func_75214_a(stack)) continue;
                int limit = Math.min(slot.func_75219_a(), stack.func_77976_d());
                ItemStack there = slot.func_75211_c();
                if (pass == 0 && there != null && there.canStackWith(stack) && there.field_77994_a < limit) {
                    int add = Math.min(stack.field_77994_a, limit - there.field_77994_a);
                    there.field_77994_a += add;
                    stack.field_77994_a -= add;
                    slot.func_75218_e();
                    moved = true;
                } else if (pass == 1 && there == null) {
                    slot.func_75215_d(stack.func_77979_a(Math.min(stack.field_77994_a, limit)));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** Host: a player starts watching this container. */
    public void addWatcher(ICrafting watcher) {
        if (!field_75149_d.contains(watcher)) field_75149_d.add(watcher);
    }
}
