// Stand-in for Minecraft 1.7.10's NetHandlerPlayServer (host): only what this mod calls.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

/** A player's server-side connection; creating one connects the player (sets its field_71135_a). */
public class NetHandlerPlayServer {
    public final NetworkManager field_147371_a;
    public EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(NetworkManager manager, EntityPlayerMP player) {
        this.field_147371_a = manager;
        this.field_147369_b = player;
        player.field_71135_a = this;
    }

    /** Moves the player to the position with the given yaw and pitch. */
    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        // Only moves; Minecraft also tells the client.
        field_147369_b.func_70012_b(x, y, z, yaw, pitch);
    }
}
