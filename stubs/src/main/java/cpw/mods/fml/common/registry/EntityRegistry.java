// Stand-in for FML's EntityRegistry (host): only what this mod calls.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

/** Keeps each mod entity's id, name and class. */
public class EntityRegistry {
    private static final Map<String, Class<? extends Entity>> BY_NAME = new HashMap<>();
    private static final Map<Class<? extends Entity>, String> NAMES = new HashMap<>();
    private static final Map<Class<? extends Entity>, Integer> IDS = new HashMap<>();
    private static final Map<Integer, Class<? extends Entity>> BY_ID = new HashMap<>();

    /** Tracking range, update frequency and velocity updates only matter to a networked server. */
    public static void registerModEntity(Class<? extends Entity> type, String name, int id, Object mod,
            int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        // Ids clash across mods here; FML numbers each mod's entities apart.
        if (BY_NAME.containsKey(name) || BY_ID.containsKey(id) || NAMES.containsKey(type)) {
            throw new IllegalArgumentException("Entity " + name + " (id " + id + ") registered twice");
        }
        BY_NAME.put(name, type);
        NAMES.put(type, name);
        IDS.put(type, id);
        BY_ID.put(id, type);
    }

    // ---- host side ----

    /** Host: the class registered under the name, or null. */
    public static Class<? extends Entity> entityClass(String name) {
        return BY_NAME.get(name);
    }

    /** Host: the registered id of the class, or null. */
    public static Integer entityId(Class<? extends Entity> type) {
        return IDS.get(type);
    }
}
