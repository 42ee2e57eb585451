// Stand-in for Minecraft 1.7.10's PlayerControllerMP (host): only what this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Carries the client player's actions to the server. Client and server share one process here, so
 * the action is handed straight to the server's player.
 */
public class PlayerControllerMP {
    /** Host: the server's player for this client, set by the host. */
    public EntityPlayer serverPlayer;

    /** A menu button: its id goes to the container the server's player has open. */
    public void clickButton(int buttonId) {
        if (serverPlayer != null && serverPlayer.field_71070_bA != null)
            serverPlayer.field_71070_bA.func_75140_a(serverPlayer, buttonId);
    }
}
