/*
 * Builds item instances from names. A name that starts with an armor material key and ends in a
 * slot word becomes armor; any other name becomes a sword, tool, bow or plain item according to
 * its suffix. The tool and armor materials are created once at class load through Forge's
 * EnumHelper and kept in two maps keyed by material word.
 */
package garrezo.iceandfirelegacy.boss;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraftforge.common.util.EnumHelper;

public final class BossLoot {
    private static final Map<String, Item.ToolMaterial> TOOLS = new HashMap<String, Item.ToolMaterial>();
    private static final Map<String, ItemArmor.ArmorMaterial> ARMOR = new HashMap<String, ItemArmor.ArmorMaterial>();
    static {
        // The arguments are harvest level, durability, mining speed, damage and enchantability, so
        // Ruby has level 5 and 1500 uses.
        TOOLS.put("Ultimate", EnumHelper.addToolMaterial("LEGACY_ULTIMATE", 10, 3000, 15.0f, 36.0f, 100));
        TOOLS.put("Ruby", EnumHelper.addToolMaterial("LEGACY_RUBY", 5, 1500, 11.0f, 16.0f, 85));
        TOOLS.put("Amethyst", EnumHelper.addToolMaterial("LEGACY_AMETHYST", 4, 2000, 11.0f, 11.0f, 70));
        TOOLS.put("Emerald", EnumHelper.addToolMaterial("LEGACY_EMERALD", 3, 1300, 10.0f, 6.0f, 75));
        TOOLS.put("Royal", EnumHelper.addToolMaterial("LEGACY_ROYAL", 3, 10000, 15.0f, 746.0f, 150));
        // The arguments are durability factor, four reduction values in helmet, body, legs, boots
        // order, and enchantability.
        ARMOR.put("Amethyst", EnumHelper.addArmorMaterial("LEGACY_AMETHYST", 100, new int[] {4, 8, 7, 3}, 40));
        ARMOR.put("Emerald", EnumHelper.addArmorMaterial("LEGACY_EMERALD", 60, new int[] {3, 8, 6, 3}, 40));
        ARMOR.put("Experience", EnumHelper.addArmorMaterial("LEGACY_EXPERIENCE", 70, new int[] {5, 9, 7, 4}, 50));
        ARMOR.put("Ruby", EnumHelper.addArmorMaterial("LEGACY_RUBY", 90, new int[] {4, 9, 8, 4}, 40));
        ARMOR.put("Royal", EnumHelper.addArmorMaterial("LEGACY_ROYAL", 2000, new int[] {8, 14, 12, 8}, 200));
    }

    public static Item create(String name, String texture) {
        // This is the fallback when no tool key appears, so "MyBigHammer" gets Amethyst. If a name
        // held two keys, the one that comes last in HashMap iteration order would win.
        String material = "Amethyst";
        for (String key : TOOLS.keySet()) if (name.contains(key)) material = key;
        Item.ToolMaterial tool = TOOLS.get(material);
        for (String key : ARMOR.keySet()) {
            // The key must be at the very start, so "MyAmethystSword" skips armor. A name that
            // starts with a key but has no slot suffix gets -1 and falls through to the tool
            // checks.
            if (name.startsWith(key)) {
                int slot = name.endsWith("Helmet") ? 0 : name.endsWith("Body") ? 1 : name.endsWith("Legs") ? 2 : name.endsWith("Boots") ? 3 : -1;
                if (slot >= 0) return new ItemArmor(ARMOR.get(key), 0, slot) {
                    public String getArmorTexture(ItemStack stack, Entity entity, int slot, String type) {
                        // Uses this method's own slot parameter, which shadows the outer one. Slot
                        // 2 gives "_2.png" (e.g. "orespawn:ruby_2.png"), and every other slot
                        // gives "_1.png".
                        return "orespawn:" + key.toLowerCase(Locale.ROOT) + (slot == 2 ? "_2.png" : "_1.png");
                    }
                };
            }
        }
        // Tested before the suffix checks, so these three names become swords; otherwise
        // "MyBattleAxe" would match "Axe".
        if (name.endsWith("Sword") || name.equals("MyRoyal") || name.equals("MyBigHammer") || name.equals("MyBattleAxe")) return new ItemSword(tool);
        // Must come before the "Axe" test because "Pickaxe" also ends with "Axe".
        if (name.endsWith("Pickaxe")) return new ItemPickaxe(tool) { };
        if (name.endsWith("Axe")) return new ItemAxe(tool) { };
        if (name.endsWith("Shovel")) return new ItemSpade(tool);
        if (name.endsWith("Hoe")) return new ItemHoe(tool);
        // The bow does not use the chosen tool material.
        if (name.endsWith("Bow")) return new ItemBow();
        return new Item();
    }
}
