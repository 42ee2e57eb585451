// Stand-in for Minecraft 1.7.10's EnumCreatureAttribute (host): only what this mod calls.
package net.minecraft.entity;

/**
 * Lacks the game's ARTHROPOD value.
 */
public enum EnumCreatureAttribute {
    UNDEFINED,
    UNDEAD;
}
