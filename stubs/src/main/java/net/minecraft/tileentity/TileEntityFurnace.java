// Stand-in for Minecraft 1.7.10's TileEntityFurnace (host): only what this mod calls.
package net.minecraft.tileentity;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * A furnace's three slots (0 input, 1 fuel, 2 output), its burn and cook counters and custom
 * name. The stand-in does not smelt by itself.
 */
public class TileEntityFurnace extends TileEntitySlots {
    private String customName;
    /** Ticks of fuel left, the length of the current fuel and the cook progress. */
    public int field_145956_a;
    public int field_145963_i;
    public int field_145961_j;

    public TileEntityFurnace() {
        super(3);
    }

    public void func_145951_a(String name) {
        customName = name;
    }

    /** Nothing may be put into the output slot. */
    public boolean func_94041_b(int slot, ItemStack stack) {
        // Any item fits the fuel slot here; Minecraft accepts only fuel there.
        return slot != 2;
    }

    public String func_145825_b() {
        return func_145818_k_() ? customName : "container.furnace";
    }

    public boolean func_145818_k_() {
        return customName != null && !customName.isEmpty();
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        field_145956_a = nbt.func_74762_e("BurnTime");
        field_145963_i = nbt.func_74762_e("CurrentBurnTime");
        field_145961_j = nbt.func_74762_e("CookTime");
        customName = nbt.func_74764_b("CustomName") ? nbt.func_74779_i("CustomName") : null;
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        nbt.func_74768_a("BurnTime", field_145956_a);
        nbt.func_74768_a("CurrentBurnTime", field_145963_i);
        nbt.func_74768_a("CookTime", field_145961_j);
        if (func_145818_k_()) nbt.func_74778_a("CustomName", customName);
    }
}
