// Stand-in for Minecraft 1.7.10's NBTTagString (host): only what this mod calls.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    private final String value;

    public NBTTagString(String value) {
        // Minecraft throws on null instead.
        this.value = value == null ? "" : value;
    }

    /** Host: the stored text. */
    public String value() {
        return value;
    }

    public int typeId() {
        return 8;
    }

    public NBTBase copyTag() {
        return new NBTTagString(value);
    }

    public String toString() {
        return "\"" + value + "\"";
    }
}
