// Stand-in for Minecraft 1.7.10's IAttribute (host): only what this mod calls.
package net.minecraft.entity.ai.attributes;

/** A named number an entity can have, with a default and a valid range. */
public interface IAttribute {
    String getName();

    double getDefaultValue();

    double clampValue(double value);
}
