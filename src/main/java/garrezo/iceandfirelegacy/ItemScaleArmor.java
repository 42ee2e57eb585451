/*
 * Armor piece for one scale color: the texture path and client model are derived from the color
 * string, and a given repair item is accepted alongside whatever the armor material allows.
 */
package garrezo.iceandfirelegacy;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

import garrezo.iceandfirelegacy.client.ScaleArmorModels;

public class ItemScaleArmor extends ItemArmor {
    private final String color;
    private final Item repair;

    public ItemScaleArmor(ArmorMaterial material, int slot, String color, Item repair) {
        // The render index passed to the parent is 0 for every color; looks come from color
        // instead.
        super(material, 0, slot);
        this.color = color;
        this.repair = repair;
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, int slot, String type) {
        // Leggings use a separate sheet: color "red" with slot 2 gives armor_red_legs.png, any
        // other slot armor_red.png.
        return "iceandfire:textures/models/armor/armor_" + color + (slot == 2 ? "_legs" : "") + ".png";
    }

    @Override @SideOnly(Side.CLIENT)
    public ModelBiped getArmorModel(EntityLivingBase entity, ItemStack stack, int slot) {
        return ScaleArmorModels.get(entity, color, slot);
    }

    @Override
    public boolean func_82789_a(ItemStack armor, ItemStack material) {
        // The stored repair item is checked first, then the material's own rule.
        return material.func_77973_b() == repair || super.func_82789_a(armor, material);
    }
}
