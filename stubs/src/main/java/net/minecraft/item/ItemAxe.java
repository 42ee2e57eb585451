// Stand-in for Minecraft 1.7.10's ItemAxe (host): only what this mod calls.
package net.minecraft.item;

public class ItemAxe extends Item {
    public final Item.ToolMaterial material;

    protected ItemAxe(Item.ToolMaterial material) {
        this.material = material;
        // No dig speed or creative tab here, unlike Minecraft.
        func_77625_d(1);
        func_77656_e(material.maxUses);
    }

    public boolean func_82789_a(ItemStack stack, ItemStack material) {
        return material != null && material.func_77973_b() == this.material.repairItem();
    }
}
