// Stand-in for FML's EventPriority (host): only what this mod calls.
package cpw.mods.fml.common.eventhandler;

/** Listeners run in declaration order: HIGHEST first, LOWEST last. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
