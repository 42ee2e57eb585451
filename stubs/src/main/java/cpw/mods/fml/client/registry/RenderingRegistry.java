// Stand-in for FML's RenderingRegistry (host): only what this mod calls.
package cpw.mods.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.Render;

/** Keeps the entity renderers by entity class and the block handlers by render id. */
public class RenderingRegistry {
    private static final Map<Class<?>, Render> ENTITY_RENDERERS = new HashMap<>();
    private static final Map<Integer, ISimpleBlockRenderingHandler> BLOCK_HANDLERS = new HashMap<>();
    /** Ids below are left to the vanilla block shapes. */
    private static int nextRenderId = 100;

    public static int getNextAvailableRenderId() {
        return nextRenderId++;
    }

    public static void registerBlockHandler(ISimpleBlockRenderingHandler handler) {
        BLOCK_HANDLERS.put(handler.getRenderId(), handler);
    }

    public static void registerEntityRenderingHandler(Class<?> entityClass, Render renderer) {
        ENTITY_RENDERERS.put(entityClass, renderer);
    }

    /** Host: the renderer bound to the class or its nearest superclass; null when none. */
    public static Render rendererFor(Class<?> entityClass) {
        for (Class<?> c = entityClass; c != null; c = c.getSuperclass()) {
            Render renderer = ENTITY_RENDERERS.get(c);
            if (renderer != null) return renderer;
        }
        return null;
    }

    /** Host: the block handler registered under the render id; null when none. */
    public static ISimpleBlockRenderingHandler blockHandlerFor(int renderId) {
        return BLOCK_HANDLERS.get(renderId);
    }
}
