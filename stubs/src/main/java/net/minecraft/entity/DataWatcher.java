// Stand-in for Minecraft 1.7.10's DataWatcher (host): only what this mod calls.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

/** Values of an entity kept by numeric id (0 to 31); an id is added once and then updated. */
public class DataWatcher {
    private final Entity owner;
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    public DataWatcher(Entity owner) {
        this.owner = owner;
    }

    /** Adds a value under a new id. */
    public void func_75682_a(int id, Object value) {
        if (id < 0 || id > 31) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 31)");
        if (values.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        if (value == null) throw new IllegalArgumentException("No value for id " + id);
        // The game also rejects value types it cannot sync.
        values.put(id, value);
    }

    /** Replaces the value of an id that was added before. */
    public void func_75692_b(int id, Object value) {
        if (!values.containsKey(id)) throw new IllegalArgumentException("No data value with id " + id);
        // Nothing is marked for sending, unlike the game.
        values.put(id, value);
    }

    public byte func_75683_a(int id) {
        return (Byte) get(id);
    }

    public int func_75679_c(int id) {
        return (Integer) get(id);
    }

    public float func_111145_d(int id) {
        return (Float) get(id);
    }

    public String func_75681_e(int id) {
        return (String) get(id);
    }

    /** Host: the tracker hands a client copy every value of its server entity. */
    public void copyTo(DataWatcher copy) {
        copy.values.putAll(values);
    }

    private Object get(int id) {
        if (!values.containsKey(id)) throw new IllegalArgumentException("No data value with id " + id + " on " + owner.getClass().getSimpleName());
        return values.get(id);
    }
}
