// Stand-in for Minecraft 1.7.10's ItemArmor (host): only what this mod calls.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Armour for slot 0 helmet, 1 chestplate, 2 leggings, 3 boots. */
public class ItemArmor extends Item {
    /** Durability per material point for each slot. */
    private static final int[] DURABILITY = {11, 16, 15, 13};

    public final ArmorMaterial material;
    public final int renderIndex;
    /** Host: the slot, 0 helmet to 3 boots. */
    public final int armorType;
    /** Host: armour points this piece gives. */
    public final int damageReduceAmount;

    public ItemArmor(ArmorMaterial material, int renderIndex, int armorType) {
        this.material = material;
        this.renderIndex = renderIndex;
        this.armorType = armorType;
        this.damageReduceAmount = material.reductions[armorType];
        // No creative tab is set here; Minecraft puts armour in the combat tab.
        func_77625_d(1);
        func_77656_e(material.durability * DURABILITY[armorType]);
    }

    /** The armour material's repair item repairs this piece. */
    public boolean func_82789_a(ItemStack stack, ItemStack material) {
        return material != null && material.func_77973_b() != null && material.func_77973_b() == this.material.repairItem();
    }

    /**
     * Armour material; the vanilla one the mod names plus those EnumHelper adds at run time (kept
     * in values()).
     */
    public static final class ArmorMaterial {
        private static final List<ArmorMaterial> VALUES = new ArrayList<ArmorMaterial>();
        public static final ArmorMaterial CLOTH = new ArmorMaterial("CLOTH", 5, new int[] {1, 3, 2, 1}, 15);

        public final String name;
        public final int durability, enchantability;
        private final int[] reductions;

        /** Host: EnumHelper.addArmorMaterial builds new materials through this. */
        public ArmorMaterial(String name, int durability, int[] reductions, int enchantability) {
            this.name = name;
            this.durability = durability;
            // The array is copied here, so later changes to the caller's array do not reach the
            // material; Minecraft keeps the array passed in.
            this.reductions = reductions.clone();
            this.enchantability = enchantability;
            VALUES.add(this);
        }

        /** Host: armour points for a slot, 0 helmet to 3 boots. */
        public int reduction(int slot) { return reductions[slot]; }

        /** Host: leather repairs cloth; added materials have none. */
        public Item repairItem() { return this == CLOTH ? net.minecraft.init.Items.field_151116_aA : null; }

        public static List<ArmorMaterial> values() { return Collections.unmodifiableList(VALUES); }

        public String name() { return name; }

        public String toString() { return name; }
    }
}
