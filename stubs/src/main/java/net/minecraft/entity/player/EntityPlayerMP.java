// Stand-in for Minecraft 1.7.10's EntityPlayerMP (host): only what this mod calls.
package net.minecraft.entity.player;

import net.minecraft.command.ICommandSender;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

/** The server's player: a command sender with an op level, watching its open menu. */
public class EntityPlayerMP extends EntityPlayer implements ICommandSender, ICrafting {
    /** Host: operator permission level (0 none, up to 4). */
    public int opLevel;
    /** The player's connection, set when one is made for this player. */
    public NetHandlerPlayServer field_71135_a;
    /** Host: this player's client-side player when the start runs a client: the menus the server opens, and their values, reach it. */
    public EntityPlayer client;

    public EntityPlayerMP(World world, String name) {
        super(world, name);
    }

    /** Host: whether the op level allows the command. */
    public boolean canUseCommand(int level, String command) {
        return opLevel >= level;
    }

    /** A progress value of the menu reaches the player's view of it at once (the client's open menu when a client runs). */
    public void func_71112_a(Container container, int id, int value) {
        // Sets the value on the view directly; Minecraft instead sends a window property packet to
        // the client.
        Container view = client != null ? client.field_71070_bA : container;
        if (view != null) view.func_75137_b(id, value);
    }

    /** The open menu sends its changes each tick. */
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_71070_bA != null) field_71070_bA.func_75142_b();
    }
}
