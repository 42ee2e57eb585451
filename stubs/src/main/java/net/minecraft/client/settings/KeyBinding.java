// Stand-in for Minecraft 1.7.10's KeyBinding (host): only what this mod calls.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

/** A named key with its held state and a count of presses not yet taken by func_151468_f. */
public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<>();

    private final String description;
    private final String category;
    private final int keyCode;
    private boolean held;
    private int presses;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
        ALL.add(this);
    }

    public int func_151463_i() {
        return keyCode;
    }

    /** Takes one press made since the last call; false when none is left. */
    public boolean func_151468_f() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    /** Host: holds or releases the key; going down counts one press. */
    public void setPressed(boolean down) {
        if (down && !held) presses++;
        held = down;
    }

    /** Host: holds or releases every binding on the key code (mouse buttons are codes -100 up). */
    public static void setKeyState(int keyCode, boolean down) {
        // Every binding on the code is updated here; the game's lookup keeps one binding per code.
        for (KeyBinding binding : ALL)
            if (binding.keyCode == keyCode) binding.setPressed(down);
    }

    public String description() {
        return description;
    }

    public String category() {
        return category;
    }
}
