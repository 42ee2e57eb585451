// Stand-in for FML's FMLServerStartingEvent (host): only what this mod calls.
package cpw.mods.fml.common.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommand;

public class FMLServerStartingEvent {
    private final List<ICommand> commands = new ArrayList<>();

    public void registerServerCommand(ICommand command) {
        // Only listed; FML adds it to the server's commands.
        commands.add(command);
    }

    /** Host: the commands registered during this event, in order. */
    public List<ICommand> commands() {
        return commands;
    }
}
