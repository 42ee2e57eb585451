// Stand-in for Minecraft 1.7.10's ChatComponentTranslation (host): only what this mod calls.
package net.minecraft.util;

/** No language files here: the plain text is the key followed by its arguments. */
public class ChatComponentTranslation implements IChatComponent {
    private final String key;
    private final Object[] args;

    public ChatComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String text() {
        StringBuilder text = new StringBuilder(key);
        for (Object arg : args) {
            text.append(' ').append(arg instanceof IChatComponent ? ((IChatComponent) arg).text() : String.valueOf(arg));
        }
        return text.toString();
    }

    public String toString() {
        return text();
    }
}
