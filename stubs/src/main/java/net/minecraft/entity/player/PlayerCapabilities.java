// Stand-in for Minecraft 1.7.10's PlayerCapabilities (host): only what this mod calls.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    /** disableDamage: the player cannot be hurt. */
    public boolean field_75102_a;
    /** isCreativeMode */
    public boolean field_75098_d;
    /** Host: the player may change blocks. */
    public boolean allowEdit = true;
}
