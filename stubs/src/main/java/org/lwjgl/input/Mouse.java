// Stand-in for LWJGL 2.9.1's Mouse (device): only what this mod calls. Reports the buttons the host sets.
package org.lwjgl.input;

import java.util.HashSet;
import java.util.Set;

public final class Mouse {
    private static final Set<Integer> down = new HashSet<>();

    private Mouse() {
    }

    /**
     * No create check here, unlike LWJGL.
     */
    public static boolean isButtonDown(int button) {
        return down.contains(button);
    }

    /** Host: holds or releases a mouse button (0 is the left button). */
    public static void setButtonDown(int button, boolean pressed) {
        if (pressed) down.add(button);
        else down.remove(button);
    }
}
