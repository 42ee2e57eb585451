// Stand-in for Minecraft 1.7.10's ItemSword (host): only what this mod calls.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;

public class ItemSword extends Item {
    public final Item.ToolMaterial material;
    /** Host: damage dealt by a hit with this sword (4 plus the material's bonus). */
    public final float weaponDamage;

    public ItemSword(Item.ToolMaterial material) {
        this.material = material;
        this.weaponDamage = 4.0F + material.damage;
        func_77625_d(1);
        func_77656_e(material.maxUses);
    }

    /** A hit with the sword costs one point of durability. */
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        stack.func_77972_a(1, attacker);
        return true;
    }

    public boolean func_82789_a(ItemStack stack, ItemStack material) {
        return material != null && material.func_77973_b() == this.material.repairItem();
    }
}
