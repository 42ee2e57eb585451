// Stand-in for Minecraft 1.7.10's NBTBase (host): only what this mod calls.
package net.minecraft.nbt;

/** A tag that can sit in an NBTTagList; the type id follows the NBT format (8 string, 9 list, 10 compound). */
public abstract class NBTBase {
    /** Host: the NBT type id of this tag. */
    public abstract int typeId();

    /** Host: a deep copy of this tag. */
    public abstract NBTBase copyTag();
}
