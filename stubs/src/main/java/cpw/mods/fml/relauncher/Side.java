// Stand-in for FML's Side (host): only what this mod calls.
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
