// Stand-in for Minecraft 1.7.10's NetworkManager (host): only what this mod calls.
package net.minecraft.network;

/** In-process connection: open until the host closes it. */
public class NetworkManager {
    private boolean open = true;

    public boolean func_150724_d() {
        return open;
    }

    /** Host: drops the connection. */
    public void close() {
        open = false;
    }
}
