// Stand-in for Minecraft 1.7.10's PlayerCapabilities (host): only what this mod calls.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    /** The player cannot be hurt. */
    public boolean field_75102_a;
    /** The player is in creative mode. */
    public boolean field_75098_d;
    /** Host: the player may change blocks. */
    public boolean allowEdit = true;
}
