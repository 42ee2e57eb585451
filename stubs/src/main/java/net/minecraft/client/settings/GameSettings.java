// Stand-in for Minecraft 1.7.10's GameSettings (host): only what this mod calls.
package net.minecraft.client.settings;

public class GameSettings {
    /** The jump key (space, key code 57). */
    public KeyBinding field_74314_A = new KeyBinding("key.jump", 57, "key.categories.movement");
    /** Camera mode: 0 first person, 1 third person behind, 2 third person in front. */
    public int field_74320_O;
}
