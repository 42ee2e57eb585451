// Stand-in for LWJGL 2.9.1's Keyboard (device): only what this mod calls. Reports the keys the host sets.
package org.lwjgl.input;

import java.util.HashSet;
import java.util.Set;

public final class Keyboard {
    public static final int KEY_R = 19;
    public static final int KEY_G = 34;
    public static final int KEY_H = 35;
    public static final int KEY_X = 45;
    public static final int KEY_C = 46;
    public static final int KEY_V = 47;

    private static final Set<Integer> down = new HashSet<>();

    private Keyboard() {
    }

    /**
     * LWJGL throws before Keyboard.create(); this stub never does.
     */
    public static boolean isKeyDown(int key) {
        return down.contains(key);
    }

    /** Host: holds or releases a key. */
    public static void setKeyDown(int key, boolean pressed) {
        if (pressed) down.add(key);
        else down.remove(key);
    }
}
