// Stand-in for Minecraft 1.7.10's ChatComponentText (host): only what this mod calls.
package net.minecraft.util;

public class ChatComponentText implements IChatComponent {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }

    public String toString() {
        return text;
    }
}
