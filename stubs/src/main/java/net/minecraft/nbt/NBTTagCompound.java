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

    /** setByte */
    public void func_74774_a(String key, byte value) { values.put(key, Byte.valueOf(value)); }

    /** setInteger */
    public void func_74768_a(String key, int value) { values.put(key, Integer.valueOf(value)); }

    /** setLong */
    public void func_74772_a(String key, long value) { values.put(key, Long.valueOf(value)); }

    /** setFloat */
    public void func_74776_a(String key, float value) { values.put(key, Float.valueOf(value)); }

    /** setDouble */
    public void func_74780_a(String key, double value) { values.put(key, Double.valueOf(value)); }

    /** setString */
    public void func_74778_a(String key, String value) { values.put(key, value == null ? "" : value); }

    /** setBoolean: stored as a byte 0 or 1. */
    public void func_74757_a(String key, boolean value) { values.put(key, Byte.valueOf((byte) (value ? 1 : 0))); }

    /** setIntArray */
    public void func_74783_a(String key, int[] value) { values.put(key, value); }

    /** setTag */
    public void func_74782_a(String key, NBTBase tag) { values.put(key, tag); }

    // ---- getters ----

    private Number number(String key) {
        Object v = values.get(key);
        return v instanceof Number ? (Number) v : Integer.valueOf(0);
    }

    /** getByte */
    public byte func_74771_c(String key) { return number(key).byteValue(); }

    /** getInteger */
    public int func_74762_e(String key) { return number(key).intValue(); }

    /** getLong */
    public long func_74763_f(String key) { return number(key).longValue(); }

    /** getFloat */
    public float func_74760_g(String key) { return number(key).floatValue(); }

    /** getDouble */
    public double func_74769_h(String key) { return number(key).doubleValue(); }

    /** getBoolean */
    public boolean func_74767_n(String key) { return number(key).byteValue() != 0; }

    /** getString */
    public String func_74779_i(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : "";
    }

    /** getIntArray */
    public int[] func_74759_k(String key) {
        Object v = values.get(key);
        return v instanceof int[] ? (int[]) v : new int[0];
    }

    /** getCompoundTag: a new empty (unattached) compound when missing. */
    public NBTTagCompound func_74775_l(String key) {
        Object v = values.get(key);
        return v instanceof NBTTagCompound ? (NBTTagCompound) v : new NBTTagCompound();
    }

    /** getTagList: a new empty list when missing or when the stored list holds another type. */
    public NBTTagList func_150295_c(String key, int type) {
        Object v = values.get(key);
        if (v instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) v;
            if (list.func_74745_c() == 0 || list.elementType() == type) return list;
        }
        return new NBTTagList();
    }

    /** hasKey */
    public boolean func_74764_b(String key) { return values.containsKey(key); }

    /** removeTag */
    public void func_82580_o(String key) { values.remove(key); }

    /** getKeySet: the live key set. */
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
