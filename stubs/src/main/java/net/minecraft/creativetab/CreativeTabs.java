// Stand-in for Minecraft 1.7.10's CreativeTabs (host): only what this mod calls.
package net.minecraft.creativetab;

import net.minecraft.init.Items;
import net.minecraft.item.Item;

/** A creative inventory tab: a label and the item shown as its icon. */
public abstract class CreativeTabs {
    /** The vanilla misc tab. */
    public static final CreativeTabs field_78026_f = new CreativeTabs("misc") {
        public Item func_78016_d() { return Items.field_151055_y; }
    };

    public final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    /** The item shown as the tab's icon. */
    public abstract Item func_78016_d();
}
