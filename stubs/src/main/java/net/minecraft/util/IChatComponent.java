// Stand-in for Minecraft 1.7.10's IChatComponent (host): only what this mod calls.
package net.minecraft.util;

public interface IChatComponent {
    /** The component's plain text. */
    String text();
}
