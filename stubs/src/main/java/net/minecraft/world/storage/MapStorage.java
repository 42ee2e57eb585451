// Stand-in for Minecraft 1.7.10's MapStorage (host): only what this mod calls.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.WorldSavedData;

/** Per-world saved data kept in memory by name. */
public class MapStorage {
    private final Map<String, WorldSavedData> data = new HashMap<String, WorldSavedData>();

    /** The stored instance for the name when it is of the class, else null. */
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String name) {
        // Memory only; the host also reads saved files.
        WorldSavedData stored = data.get(name);
        return type.isInstance(stored) ? stored : null;
    }

    public void func_75745_a(String name, WorldSavedData value) {
        data.put(name, value);
    }
}
