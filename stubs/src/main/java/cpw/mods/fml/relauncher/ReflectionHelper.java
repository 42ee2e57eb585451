// Stand-in for FML's ReflectionHelper (host): only what this mod calls.
package cpw.mods.fml.relauncher;

import java.lang.reflect.Field;

public class ReflectionHelper {
    /** The first declared field of the class found under any of the names, made accessible. */
    public static Field findField(Class<?> type, String... names) {
        for (String name : names) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // try the next name
            }
        }
        // FML throws UnableToFindFieldException here instead.
        throw new IllegalStateException("No field " + String.join("/", names) + " in " + type.getName());
    }
}
