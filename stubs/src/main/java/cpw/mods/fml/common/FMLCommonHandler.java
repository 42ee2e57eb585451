// Stand-in for FML's FMLCommonHandler (host): only what this mod calls.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private final EventBus bus = new EventBus();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /** The FML bus: tick events go here; Forge's events go on MinecraftForge.EVENT_BUS. */
    public EventBus bus() {
        return bus;
    }
}
