// Stand-in for Minecraft 1.7.10's CommandException (host): only what this mod calls.
package net.minecraft.command;

/** Thrown by a command; its message is sent to the sender as chat. */
public class CommandException extends RuntimeException {
    public CommandException(String message, Object... args) {
        // Formats the args in; the game keeps them for translation.
        super(args.length == 0 ? message : String.format(message, args));
    }
}
