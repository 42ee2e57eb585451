// Stand-in for Minecraft 1.7.10's ICrafting (host): only what this mod calls.
package net.minecraft.inventory;

/** Someone watching a container (a player) who receives its progress values. */
public interface ICrafting {
    /** Sends one progress value (by id) of the container to this watcher. */
    void func_71112_a(Container container, int id, int value);
}
