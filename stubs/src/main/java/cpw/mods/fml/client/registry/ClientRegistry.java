// Stand-in for FML's ClientRegistry (host): only what this mod calls.
package cpw.mods.fml.client.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.settings.KeyBinding;

/** Keeps the tile entity renderers by tile class and the mod's key bindings. */
public class ClientRegistry {
    private static final Map<Class<?>, TileEntitySpecialRenderer> TILE_RENDERERS = new HashMap<>();
    private static final List<KeyBinding> KEY_BINDINGS = new ArrayList<>();

    public static void bindTileEntitySpecialRenderer(Class<?> tileClass, TileEntitySpecialRenderer renderer) {
        // Only stored here. FML also puts the renderer in the dispatcher's map and gives it that
        // dispatcher.
        TILE_RENDERERS.put(tileClass, renderer);
    }

    public static void registerKeyBinding(KeyBinding binding) {
        KEY_BINDINGS.add(binding);
    }

    /** Host: the renderer bound to the tile class or its nearest superclass; null when none. */
    public static TileEntitySpecialRenderer rendererFor(Class<?> tileClass) {
        for (Class<?> c = tileClass; c != null; c = c.getSuperclass()) {
            TileEntitySpecialRenderer renderer = TILE_RENDERERS.get(c);
            if (renderer != null) return renderer;
        }
        return null;
    }

    /** Host: the registered key bindings, in order. */
    public static List<KeyBinding> keyBindings() {
        return Collections.unmodifiableList(KEY_BINDINGS);
    }
}
