// Stand-in for FML's FMLPreInitializationEvent (host): only what this mod calls.
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {
    private final File suggestedConfigurationFile;
    private final File modConfigurationDirectory;

    /** The start passes configDir/MODID.cfg and configDir. */
    public FMLPreInitializationEvent(File suggestedConfigurationFile, File modConfigurationDirectory) {
        this.suggestedConfigurationFile = suggestedConfigurationFile;
        this.modConfigurationDirectory = modConfigurationDirectory;
    }

    public File getSuggestedConfigurationFile() {
        return suggestedConfigurationFile;
    }

    public File getModConfigurationDirectory() {
        return modConfigurationDirectory;
    }
}
