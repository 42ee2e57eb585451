// Stand-in for Minecraft 1.7.10's GameRules (host): only what this mod calls.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    private final Map<String, String> rules = new HashMap<String, String>();

    public GameRules() {
        // Most other rules start true in the game, false here.
        rules.put("doMobSpawning", "true");
    }

    /** Host: sets a rule's value. */
    public void set(String name, String value) {
        rules.put(name, value);
    }

    public boolean func_82766_b(String name) {
        return Boolean.parseBoolean(rules.get(name));
    }
}
