// Stand-in for Minecraft 1.7.10's NBTTagList (host): only what this mod calls.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/** Ordered tags of one type; the type is fixed by the first tag appended. */
public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<NBTBase>();
    private int elementType;

    /** Appends a tag; tags of another type than the first one are refused. */
    public void func_74742_a(NBTBase tag) {
        if (tag == null) return;
        if (tags.isEmpty()) elementType = tag.typeId();
        else if (tag.typeId() != elementType) return;
        tags.add(tag);
    }

    /** The number of tags. */
    public int func_74745_c() {
        return tags.size();
    }

    /** The compound at the index; an empty one when the index is out of range or not a compound. */
    public NBTTagCompound func_150305_b(int index) {
        if (index >= 0 && index < tags.size() && tags.get(index) instanceof NBTTagCompound) return (NBTTagCompound) tags.get(index);
        return new NBTTagCompound();
    }

    /** The string at the index; "" when the index is out of range or not a string. */
    public String func_150307_f(int index) {
        return index >= 0 && index < tags.size() && tags.get(index) instanceof NBTTagString ? ((NBTTagString) tags.get(index)).value() : "";
    }

    /** Host: the type id of the elements (0 while empty). */
    public int elementType() {
        return tags.isEmpty() ? 0 : elementType;
    }

    public int typeId() {
        return 9;
    }

    public NBTBase copyTag() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : tags) copy.func_74742_a(tag.copyTag());
        return copy;
    }

    public String toString() {
        return tags.toString();
    }
}
