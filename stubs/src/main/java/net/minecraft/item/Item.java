// Stand-in for Minecraft 1.7.10's Item (host): only what this mod calls.
package net.minecraft.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class Item {
    /** Item registry by "modid:name" (vanilla items under "minecraft:"). */
    public static final Registry field_150901_e = new Registry();

    private static final List<Item> ALL = new ArrayList<Item>();
    private static final Map<Block, Item> BLOCK_ITEMS = new IdentityHashMap<Block, Item>();

    private final int id;
    private String unlocalizedName;
    private String textureName;
    private CreativeTabs tab;
    private int maxStackSize = 64;
    private int maxDamage;
    private Item containerItem;
    @SideOnly(Side.CLIENT) protected IIcon field_77791_bV;

    public Item() {
        // Ids count up in construction order here, registered or not; Minecraft gives ids when an
        // item is registered.
        id = ALL.size();
        ALL.add(this);
    }

    // ---- setters (each returns this) ----

    /** Sets the name used for translation; returns this. */
    public Item func_77655_b(String name) { unlocalizedName = name; return this; }

    /** Sets the name of the texture registered for the icon; returns this. */
    public Item func_111206_d(String name) { textureName = name; return this; }

    /** Sets the creative tab the item is listed in; returns this. */
    public Item func_77637_a(CreativeTabs tab) { this.tab = tab; return this; }

    /** Sets how many of the item fit in one stack; returns this. */
    public Item func_77625_d(int size) { maxStackSize = size; return this; }

    /** Sets the damage the item takes before it breaks (0: it never wears); returns this. */
    public Item func_77656_e(int damage) { maxDamage = damage; return this; }

    /** Sets the item left behind after this one is used up in crafting; returns this. */
    public Item func_77642_a(Item container) { containerItem = container; return this; }

    /** The item form of a block; a block without one gets its ItemBlock now. */
    public static Item func_150898_a(Block block) {
        if (block == null) return null;
        Item item = BLOCK_ITEMS.get(block);
        // A block with no item gets a new ItemBlock here, which binds itself to the block;
        // Minecraft returns null for it.
        return item != null ? item : new ItemBlock(block);
    }

    // ---- hooks the mod overrides ----

    /** Right-click with the item in the air; returns the stack that replaces the held one. */
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) { return stack; }

    /** Right-click with the item on a block face; true when something happened. */
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) { return false; }

    /** Right-click with the item on a living entity; true when something happened. */
    public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase target) { return false; }

    /** Called after the holder hit target with the item. */
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) { return false; }

    /** Whether material repairs this item (in an anvil); none does for a plain item. */
    public boolean func_82789_a(ItemStack stack, ItemStack material) { return false; }

    /** The player let go of the item before its use time ran out; remaining is the time not yet spent. */
    public void func_77615_a(ItemStack stack, World world, EntityPlayer player, int remaining) {}

    /** How many ticks the item can be used (held down) at most; 0 for a plain item. */
    public int func_77626_a(ItemStack stack) { return 0; }

    /** Adds the item's tooltip lines. */
    public void func_77624_a(ItemStack stack, EntityPlayer player, List lines, boolean advanced) {}

    /** Called each tick while the item is in a player's inventory. */
    public void func_77663_a(ItemStack stack, World world, Entity holder, int slot, boolean held) {}

    /** Forge: armour texture path, null for the default. */
    public String getArmorTexture(ItemStack stack, Entity entity, int slot, String type) { return null; }

    /** Forge: each tick while worn by a player. */
    public void onArmorTick(World world, EntityPlayer player, ItemStack stack) {}

    /** Forge: custom armour model, null for the default. */
    @SideOnly(Side.CLIENT)
    public ModelBiped getArmorModel(EntityLivingBase entity, ItemStack stack, int slot) { return null; }

    /** Registers the item's icon under its texture name. */
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister register) { field_77791_bV = register.func_94245_a(textureName); }

    /** Whether the item is drawn in more than one pass; one for a plain item. */
    @SideOnly(Side.CLIENT)
    public boolean func_77623_v() { return false; }

    /** The icon for a damage value and a draw pass; the item's own icon for a plain item. */
    @SideOnly(Side.CLIENT)
    public IIcon func_77618_c(int damage, int pass) { return field_77791_bV; }

    /** The tint of the stack in a draw pass; 0xFFFFFF is no tint. */
    @SideOnly(Side.CLIENT)
    public int func_82790_a(ItemStack stack, int pass) { return 0xFFFFFF; }

    /**
     * The first block within 5 blocks along the player's look,
     * liquids included only when asked; null when nothing is hit.
     */
    protected MovingObjectPosition func_77621_a(World world, EntityPlayer player, boolean liquids) {
        Vec3 look = player.func_70040_Z();
        double x = player.field_70165_t, y = player.field_70163_u + player.func_70047_e(), z = player.field_70161_v;
        int bx = (int) Math.floor(x), by = (int) Math.floor(y), bz = (int) Math.floor(z);
        // Samples every 0.05 blocks and counts any non-air block as hit, so unlike Minecraft's
        // exact trace, block shapes and clipped corners are not considered.
        for (double d = 0; d <= 5.0; d += 0.05) {
            double px = x + look.field_72450_a * d, py = y + look.field_72448_b * d, pz = z + look.field_72449_c * d;
            int cx = (int) Math.floor(px), cy = (int) Math.floor(py), cz = (int) Math.floor(pz);
            if (cx == bx && cy == by && cz == bz) continue;
            int side = cy < by ? 1 : cy > by ? 0 : cz < bz ? 3 : cz > bz ? 2 : cx < bx ? 5 : 4;
            bx = cx; by = cy; bz = cz;
            if (world.func_147437_c(cx, cy, cz)) continue;
            Material m = world.func_147439_a(cx, cy, cz).func_149688_o();
            if (!liquids && (m == Material.field_151586_h || m == Material.field_151587_i)) continue;
            return new MovingObjectPosition(cx, cy, cz, side, Vec3.func_72443_a(px, py, pz));
        }
        return null;
    }

    // ---- host ----

    /** Host: the stack that finishes being used (eaten) after its use time ran out. */
    public ItemStack onUseFinished(ItemStack stack, World world, EntityPlayer player) { return stack; }

    public int maxStackSize() { return maxStackSize; }

    public int maxDamage() { return maxDamage; }

    public Item containerItem() { return containerItem; }

    public String unlocalizedName() { return unlocalizedName; }

    public String textureName() { return textureName; }

    public CreativeTabs creativeTab() { return tab; }

    /** Host: process-wide number of this item (used for stacks written to NBT). */
    public static int idOf(Item item) { return item.id; }

    public static Item byId(int id) { return id >= 0 && id < ALL.size() ? ALL.get(id) : null; }

    /** Host: called by ItemBlock to become the item of its block. */
    static void bindBlock(Block block, Item item) { BLOCK_ITEMS.put(block, item); }

    /** Items by "modid:name"; GameRegistry and Items put their items here. */
    public static final class Registry {
        /**
         * Names are looked up exactly as given; Minecraft's registry adds "minecraft:" to a name
         * without a domain.
         */
        private final Map<String, Object> byName = new HashMap<String, Object>();

        /** The item registered under the "modid:name" key, or null. */
        public Object func_82594_a(String name) { return byName.get(name); }

        /** Host: register under a "modid:name" key. */
        public void put(String name, Object item) { byName.put(name, item); }
    }

    /**
     * Tool material; the vanilla ones the mod names plus those EnumHelper adds at run time
     * (kept in values()).
     */
    public static final class ToolMaterial {
        private static final List<ToolMaterial> VALUES = new ArrayList<ToolMaterial>();
        public static final ToolMaterial IRON = new ToolMaterial("IRON", 2, 250, 6.0F, 2.0F, 14);
        public static final ToolMaterial EMERALD = new ToolMaterial("EMERALD", 3, 1561, 8.0F, 3.0F, 10);

        public final String name;
        public final int harvestLevel, maxUses, enchantability;
        public final float efficiency, damage;
        private ItemStack repairItem;

        /** Host: EnumHelper.addToolMaterial builds new materials through this. */
        public ToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
            this.name = name;
            this.harvestLevel = harvestLevel;
            this.maxUses = maxUses;
            this.efficiency = efficiency;
            this.damage = damage;
            this.enchantability = enchantability;
            VALUES.add(this);
        }

        /** Forge: the item that repairs tools of this material. */
        public ToolMaterial setRepairItem(ItemStack stack) {
            repairItem = stack;
            return this;
        }

        /** Host: the repair item (iron ingot for IRON, diamond for EMERALD unless set). */
        public Item repairItem() {
            if (repairItem != null) return repairItem.func_77973_b();
            return this == IRON ? net.minecraft.init.Items.field_151042_j : this == EMERALD ? net.minecraft.init.Items.field_151045_i : null;
        }

        public static List<ToolMaterial> values() { return java.util.Collections.unmodifiableList(VALUES); }

        public String name() { return name; }

        public String toString() { return name; }
    }
}
