// Stand-in for Forge's ShapelessOreRecipe (host): only what this mod calls.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

/** Shapeless recipe: every input (Item, Block, ItemStack or ore name) once, anywhere, nothing else. */
public class ShapelessOreRecipe implements IRecipe {
    private final ItemStack output;
    private final List<Object> inputs = new ArrayList<Object>();

    public ShapelessOreRecipe(ItemStack output, Object... recipe) {
        this.output = output.func_77946_l();
        for (Object in : recipe) inputs.add(ShapedOreRecipe.input(in));
    }

    /**
     * Takes a bare slot array, where Forge's matches takes the crafting inventory and the world.
     */
    public boolean matches(ItemStack[] grid) {
        List<Object> needed = new ArrayList<Object>(inputs);
        for (ItemStack given : grid) {
            if (given == null) continue;
            boolean found = false;
            for (int i = 0; i < needed.size(); i++) {
                if (ShapedOreRecipe.accepts(needed.get(i), given)) {
                    needed.remove(i);
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }
        return needed.isEmpty();
    }

    public ItemStack result() {
        return output.func_77946_l();
    }
}
