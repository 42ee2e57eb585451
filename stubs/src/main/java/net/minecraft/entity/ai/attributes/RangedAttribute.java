// Stand-in for Minecraft 1.7.10's RangedAttribute (host): only what this mod calls.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
    private final String name;
    private final double defaultValue;
    private final double min;
    private final double max;

    /**
     * Minecraft rejects min above max or out-of-range defaults; this stub doesn't.
     */
    public RangedAttribute(String name, double defaultValue, double min, double max) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public String getName() {
        return name;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public double clampValue(double value) {
        return Math.max(min, Math.min(max, value));
    }
}
