// Stand-in for Forge's ShapedOreRecipe (host): only what this mod calls.
package net.minecraftforge.oredict;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

/**
 * Shaped recipe: pattern rows (Strings, at most 3x3) then character/input pairs; an input is an
 * Item, Block, ItemStack or an ore dictionary name. It matches anywhere in the grid, mirrored too.
 */
public class ShapedOreRecipe implements IRecipe {
    private final ItemStack output;
    private final int width, height;
    /** width*height cells, row by row: null, an ItemStack or an ore name. */
    private final Object[] cells;

    public ShapedOreRecipe(ItemStack output, Object... recipe) {
        this.output = output.func_77946_l();
        int i = 0, w = 0;
        java.util.List<String> rows = new java.util.ArrayList<String>();
        // Forge also takes a leading mirrored flag or a String[] pattern; here rows must be
        // separate Strings at the start.
        while (i < recipe.length && recipe[i] instanceof String) {
            String row = (String) recipe[i++];
            rows.add(row);
            w = Math.max(w, row.length());
        }
        Map<Character, Object> keys = new HashMap<Character, Object>();
        for (; i + 1 < recipe.length; i += 2) {
            keys.put((Character) recipe[i], input(recipe[i + 1]));
        }
        width = w;
        height = rows.size();
        cells = new Object[width * height];
        for (int r = 0; r < height; r++) {
            String row = rows.get(r);
            for (int c = 0; c < row.length(); c++) {
                char ch = row.charAt(c);
                if (ch == ' ') continue;
                // Forge leaves a character with no key as an empty cell; this stub throws.
                if (!keys.containsKey(ch)) throw new IllegalArgumentException("Recipe key '" + ch + "' has no input");
                cells[r * width + c] = keys.get(ch);
            }
        }
    }

    /** Host: an input as an ItemStack or an ore name. */
    static Object input(Object in) {
        if (in instanceof Item) return new ItemStack((Item) in, 1, ItemStack.WILDCARD);
        if (in instanceof Block) return new ItemStack((Block) in, 1, ItemStack.WILDCARD);
        if (in instanceof ItemStack) return ((ItemStack) in).func_77946_l();
        if (in instanceof String) return in;
        throw new IllegalArgumentException("Invalid recipe input: " + in);
    }

    /** Host: whether a grid stack satisfies one input. */
    static boolean accepts(Object wanted, ItemStack given) {
        if (wanted == null) return given == null;
        if (given == null) return false;
        if (wanted instanceof String) return OreDictionary.matches((String) wanted, given);
        return ((ItemStack) wanted).sameItem(given);
    }

    public boolean matches(ItemStack[] grid) {
        for (int dx = 0; dx <= 3 - width; dx++)
            for (int dy = 0; dy <= 3 - height; dy++)
                if (matchesAt(grid, dx, dy, false) || matchesAt(grid, dx, dy, true)) return true;
        return false;
    }

    private boolean matchesAt(ItemStack[] grid, int dx, int dy, boolean mirror) {
        for (int x = 0; x < 3; x++)
            for (int y = 0; y < 3; y++) {
                int px = x - dx, py = y - dy;
                Object wanted = null;
                if (px >= 0 && py >= 0 && px < width && py < height)
                    wanted = cells[py * width + (mirror ? width - 1 - px : px)];
                if (!accepts(wanted, grid[y * 3 + x])) return false;
            }
        return true;
    }

    public ItemStack result() {
        return output.func_77946_l();
    }
}
