// Stand-in for Minecraft 1.7.10's CommandBase (host): only what this mod calls.
package net.minecraft.command;

import net.minecraft.entity.player.EntityPlayerMP;

public abstract class CommandBase implements ICommand {
    /** The permission level the sender needs. */
    public abstract int func_82362_a();

    public boolean func_71519_b(ICommandSender sender) {
        return sender.canUseCommand(func_82362_a(), func_71517_b());
    }

    /** The sender as a player; a sender that is not a player is an error. */
    public static EntityPlayerMP func_71521_c(ICommandSender sender) {
        if (sender instanceof EntityPlayerMP) return (EntityPlayerMP) sender;
        // The game throws PlayerNotFoundException here instead.
        throw new CommandException("This command can only be used by a player.");
    }
}
