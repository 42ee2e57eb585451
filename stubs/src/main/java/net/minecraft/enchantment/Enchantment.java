// Stand-in for Minecraft 1.7.10's Enchantment (host): only what this mod calls.
package net.minecraft.enchantment;

/** An enchantment kind; stacks carry it in their "ench" tag list as {id, lvl}. */
public class Enchantment {
    /** Bow: arrows deal more damage. */
    public static final Enchantment field_77345_t = new Enchantment(48, "power");
    /** Bow: arrows knock back. */
    public static final Enchantment field_77344_u = new Enchantment(49, "punch");
    /** Bow: arrows set fire. */
    public static final Enchantment field_77343_v = new Enchantment(50, "flame");
    /** Bow: shooting uses no arrows. */
    public static final Enchantment field_77342_w = new Enchantment(51, "infinity");

    /** The enchantment's number, stored as "id" in a stack's "ench" list. */
    public final int field_77352_x;
    public final String name;

    protected Enchantment(int id, String name) {
        // Unlike the game's, the kind is not registered by id here.
        this.field_77352_x = id;
        this.name = name;
    }
}
