// Stand-in for FML's NetworkRegistry (host): only what this mod calls.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class NetworkRegistry {
    public static final NetworkRegistry INSTANCE = new NetworkRegistry();
    private IGuiHandler guiHandler;

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        return new SimpleNetworkWrapper(name);
    }

    /** One mod here, so one handler: a later call replaces it. */
    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        // Ignores mod; FML keeps one per mod.
        guiHandler = handler;
    }

    /** Host: the registered GUI handler, or null. */
    public IGuiHandler guiHandler() {
        return guiHandler;
    }
}
