// Stand-in for Minecraft 1.7.10's IAttributeInstance (host): only what this mod calls.
package net.minecraft.entity.ai.attributes;

/** One entity's value of an attribute. */
public interface IAttributeInstance {
    IAttribute getAttribute();

    double getBaseValue();

    /** Sets the base value. */
    void func_111128_a(double value);

    /** The value in use: the base value kept within the attribute's range. */
    double func_111126_e();
}
