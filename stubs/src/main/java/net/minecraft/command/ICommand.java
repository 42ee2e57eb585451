// Stand-in for Minecraft 1.7.10's ICommand (host): only what this mod calls.
package net.minecraft.command;

public interface ICommand {
    /** The command's name, typed after the slash. */
    String func_71517_b();

    /** The usage text. */
    String func_71518_a(ICommandSender sender);

    /** Runs the command; CommandException texts go back to the sender. */
    void func_71515_b(ICommandSender sender, String[] args);

    /** Whether the sender may use the command. */
    boolean func_71519_b(ICommandSender sender);
}
