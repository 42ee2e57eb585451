// Stand-in for Minecraft 1.7.10's TileEntityChest (host): only what this mod calls.
package net.minecraft.tileentity;

import net.minecraft.item.ItemStack;

/** A 27-slot chest. */
public class TileEntityChest extends TileEntitySlots {
    public TileEntityChest() {
        super(27);
    }

    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }

    public String func_145825_b() {
        return "container.chest";
    }

    public boolean func_145818_k_() {
        // Chests are never named here, unlike in Minecraft.
        return false;
    }
}
