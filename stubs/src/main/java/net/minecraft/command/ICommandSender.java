// Stand-in for Minecraft 1.7.10's ICommandSender (host): only what this mod calls.
package net.minecraft.command;

import net.minecraft.util.IChatComponent;

public interface ICommandSender {
    /** Adds a chat line for the sender. */
    void func_145747_a(IChatComponent message);

    /** Whether the sender has at least the permission level for the named command. */
    boolean canUseCommand(int level, String command);
}
