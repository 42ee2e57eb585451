// Stand-in for Minecraft 1.7.10's EnumDifficulty (host): only what this mod calls.
package net.minecraft.world;

public enum EnumDifficulty {
    PEACEFUL, EASY, NORMAL, HARD;
}
