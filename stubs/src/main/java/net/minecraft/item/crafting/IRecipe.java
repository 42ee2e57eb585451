// Stand-in for Minecraft 1.7.10's IRecipe (host): only what this mod calls.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

/** A crafting recipe matched against a 3x3 grid (9 slots, row by row, null for empty). */
public interface IRecipe {
    /** Host: whether the grid makes this recipe. */
    boolean matches(ItemStack[] grid);

    /** Host: a fresh copy of the output. */
    ItemStack result();
}
