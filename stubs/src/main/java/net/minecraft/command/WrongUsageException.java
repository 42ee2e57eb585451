// Stand-in for Minecraft 1.7.10's WrongUsageException (host): only what this mod calls.
package net.minecraft.command;

/** Carries the usage text; it reaches the sender like any CommandException. */
public class WrongUsageException extends CommandException {
    public WrongUsageException(String message, Object... args) {
        super(message, args);
    }
}
