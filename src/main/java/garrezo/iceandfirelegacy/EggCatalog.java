/*
 * Defines the creative-menu tab for the egg items, using a vanilla item as its icon; the class
 * cannot be instantiated.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Items;
import net.minecraft.item.Item;

public final class EggCatalog {
    public static final CreativeTabs TAB = new CreativeTabs("iceandfirelegacy.eggs") {
        @Override public Item func_78016_d() { return Items.field_151063_bx; }
    };
    private EggCatalog() {}
}
