// Stand-in for Minecraft 1.7.10's ItemStack (host): only what this mod calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

/** An item, a count, a damage (or metadata) value and an optional tag. */
public final class ItemStack {
    /** Damage value that matches any damage in recipes and the ore dictionary. */
    public static final int WILDCARD = 32767;

    /** The number of items in the stack. */
    public int field_77994_a;
    private Item item;
    private int damage;
    private NBTTagCompound tag;

    public ItemStack(Item item) { this(item, 1, 0); }

    public ItemStack(Item item, int count) { this(item, count, 0); }

    public ItemStack(Item item, int count, int damage) {
        this.item = item;
        this.field_77994_a = count;
        this.damage = Math.max(0, damage);
    }

    public ItemStack(Block block) { this(block, 1, 0); }

    public ItemStack(Block block, int count) { this(block, count, 0); }

    public ItemStack(Block block, int count, int meta) { this(Item.func_150898_a(block), count, meta); }

    /** The item of the stack. */
    public Item func_77973_b() { return item; }

    /** Whether the stack has a tag. */
    public boolean func_77942_o() { return tag != null; }

    /** The stack's tag, null when it has none. */
    public NBTTagCompound func_77978_p() { return tag; }

    /** Sets the stack's tag (null clears it). */
    public void func_77982_d(NBTTagCompound tag) { this.tag = tag; }

    /** A copy: count, damage and a deep copy of the tag. */
    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a, damage);
        if (tag != null) copy.tag = (NBTTagCompound) tag.copyTag();
        return copy;
    }

    /** Takes amount off this stack into a new one. */
    public ItemStack func_77979_a(int amount) {
        ItemStack part = new ItemStack(item, amount, damage);
        if (tag != null) part.tag = (NBTTagCompound) tag.copyTag();
        field_77994_a -= amount;
        return part;
    }

    /** How many of the item fit in one stack. */
    public int func_77976_d() { return item.maxStackSize(); }

    /**
     * Wears the item by amount: only items with a maximum damage wear, never in a creative
     * player's hands; past the maximum one item of the stack breaks and the damage starts again.
     */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        // The Unbreaking enchantment and the "Unbreakable" tag are not read here; Minecraft can
        // skip wear for either.
        if (item.maxDamage() <= 0) return;
        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) return;
        damage += amount;
        if (damage > item.maxDamage()) {
            field_77994_a = Math.max(0, field_77994_a - 1);
            damage = 0;
        }
    }

    /** Whether the stack has a name given in the tag's "display" compound. */
    public boolean func_82837_s() {
        return tag != null && tag.func_74775_l("display").func_74764_b("Name");
    }

    /** The name shown: the given name, else the item's untranslated name key. */
    public String func_82833_r() {
        if (func_82837_s()) return tag.func_74775_l("display").func_74779_i("Name");
        // Always the untranslated "item." key, even for blocks; Minecraft translates the name and
        // uses "tile." for blocks.
        return "item." + item.unlocalizedName() + ".name";
    }

    /** Writes the stack into nbt as "id", "Count", "Damage" and "tag"; returns nbt. */
    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        // The id and Damage are written as ints here; Minecraft writes both as shorts.
        nbt.func_74768_a("id", Item.idOf(item));
        nbt.func_74774_a("Count", (byte) field_77994_a);
        nbt.func_74768_a("Damage", damage);
        if (tag != null) nbt.func_74782_a("tag", tag.copyTag());
        return nbt;
    }

    /** A stack read from what the writer above stored; null when the item is unknown. */
    public static ItemStack func_77949_a(NBTTagCompound nbt) {
        Item item = Item.byId(nbt.func_74762_e("id"));
        if (item == null) return null;
        ItemStack stack = new ItemStack(item, nbt.func_74771_c("Count"), nbt.func_74762_e("Damage"));
        if (nbt.func_74764_b("tag")) stack.tag = (NBTTagCompound) nbt.func_74775_l("tag").copyTag();
        return stack;
    }

    // ---- host ----

    public int getDamage() { return damage; }

    /** Host: same item and damage (a wildcard damage on either side matches any). */
    public boolean sameItem(ItemStack other) {
        return other != null && item == other.item
            && (damage == other.damage || damage == WILDCARD || other.damage == WILDCARD);
    }

    /** Host: same item, damage and tag, so the two can merge into one stack. */
    public boolean canStackWith(ItemStack other) {
        return other != null && item == other.item && damage == other.damage
            && (tag == null ? other.tag == null : tag.equals(other.tag));
    }

    public String toString() {
        return field_77994_a + "x" + (item == null ? "null" : item.unlocalizedName()) + "@" + damage + (tag == null ? "" : tag.toString());
    }
}
