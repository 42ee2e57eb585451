// Stand-in for Minecraft 1.7.10's NBTTagCompound (host): only what this mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named values. Numbers, strings and int arrays are kept as plain Java values, compounds and lists
 * as tags. Reading a missing key or a value of another kind gives 0, "", false or an empty tag.
 */
public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    // ---- setters ----

    /** Stores a byte under the key. */
    public void func_74774_a(String key, byte value) { values.put(key, Byte.valueOf(value)); }

    /** Stores an int under the key. */
    public void func_74768_a(String key, int value) { values.put(key, Integer.valueOf(value)); }

    /** Stores a long under the key. */
    public void func_74772_a(String key, long value) { values.put(key, Long.valueOf(value)); }

    /** Stores a float under the key. */
    public void func_74776_a(String key, float value) { values.put(key, Float.valueOf(value)); }

    /** Stores a double under the key. */
    public void func_74780_a(String key, double value) { values.put(key, Double.valueOf(value)); }

    /** Stores a string under the key (null as ""). */
    public void func_74778_a(String key, String value) { values.put(key, value == null ? "" : value); }

    /** Stores a boolean under the key, as a byte 0 or 1. */
    public void func_74757_a(String key, boolean value) { values.put(key, Byte.valueOf((byte) (value ? 1 : 0))); }

    /** Stores an int array under the key. */
    public void func_74783_a(String key, int[] value) { values.put(key, value); }

    /** Stores a tag (compound or list) under the key. */
    public void func_74782_a(String key, NBTBase tag) { values.put(key, tag); }

    // ---- getters ----

    private Number number(String key) {
        Object v = values.get(key);
        return v instanceof Number ? (Number) v : Integer.valueOf(0);
    }

    /** The number under the key as a byte. */
    public byte func_74771_c(String key) { return number(key).byteValue(); }

    /** The number under the key as an int. */
    public int func_74762_e(String key) { return number(key).intValue(); }

    /** The number under the key as a long. */
    public long func_74763_f(String key) { return number(key).longValue(); }

    /** The number under the key as a float. */
    public float func_74760_g(String key) { return number(key).floatValue(); }

    /** The number under the key as a double. */
    public double func_74769_h(String key) { return number(key).doubleValue(); }

    /** Whether the number under the key is not 0. */
    public boolean func_74767_n(String key) { return number(key).byteValue() != 0; }

    /** The string under the key. */
    public String func_74779_i(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : "";
    }

    /** The int array under the key. */
    public int[] func_74759_k(String key) {
        Object v = values.get(key);
        return v instanceof int[] ? (int[]) v : new int[0];
    }

    /** The compound under the key; a new empty (unattached) one when missing. */
    public NBTTagCompound func_74775_l(String key) {
        Object v = values.get(key);
        return v instanceof NBTTagCompound ? (NBTTagCompound) v : new NBTTagCompound();
    }

    /** The list of tags of the given type under the key; a new empty list when missing or when the stored list holds another type. */
    public NBTTagList func_150295_c(String key, int type) {
        Object v = values.get(key);
        if (v instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) v;
            if (list.func_74745_c() == 0 || list.elementType() == type) return list;
        }
        return new NBTTagList();
    }

    /** Whether a value is stored under the key. */
    public boolean func_74764_b(String key) { return values.containsKey(key); }

    /** Removes the value under the key. */
    public void func_82580_o(String key) { values.remove(key); }

    /** The keys (the live set). */
    public Set func_150296_c() { return values.keySet(); }

    // ---- host ----

    public int typeId() { return 10; }

    public NBTBase copyTag() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            if (v instanceof NBTBase) v = ((NBTBase) v).copyTag();
            else if (v instanceof int[]) v = ((int[]) v).clone();
            copy.values.put(e.getKey(), v);
        }
        return copy;
    }

    /** Host: same keys with equal values (used to compare item stacks). */
    public boolean equals(Object o) {
        if (!(o instanceof NBTTagCompound)) return false;
        // Compares the printed forms, unlike Minecraft, which compares the tags themselves. So
        // equal keys and values put in another order count as different here, and a byte and an
        // int of the same value count as equal.
        return toString().equals(o.toString());
    }

    public int hashCode() { return toString().hashCode(); }

    public String toString() {
        StringBuilder b = new StringBuilder("{");
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (b.length() > 1) b.append(',');
            Object v = e.getValue();
            b.append(e.getKey()).append(':').append(v instanceof int[] ? java.util.Arrays.toString((int[]) v) : v instanceof String ? "\"" + v + "\"" : String.valueOf(v));
        }
        return b.append('}').toString();
    }
}
