// Stand-in for FML's FMLServerStoppedEvent (host): only what this mod calls.
package cpw.mods.fml.common.event;

public class FMLServerStoppedEvent {
}
