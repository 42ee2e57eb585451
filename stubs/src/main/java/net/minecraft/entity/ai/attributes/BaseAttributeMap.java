// Stand-in for Minecraft 1.7.10's BaseAttributeMap (host): only what this mod calls.
package net.minecraft.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** The attributes registered on one entity, by attribute name. */
public class BaseAttributeMap {
    private final Map<String, IAttributeInstance> instances = new LinkedHashMap<String, IAttributeInstance>();

    /** Registers an attribute at its default value; registering it again returns the existing instance. */
    public IAttributeInstance func_111150_b(IAttribute attribute) {
        // Minecraft throws IllegalArgumentException when an attribute is registered twice.
        IAttributeInstance instance = instances.get(attribute.getName());
        if (instance == null) {
            instance = new Instance(attribute);
            instances.put(attribute.getName(), instance);
        }
        return instance;
    }

    /** The instance of a registered attribute, or null. */
    public IAttributeInstance getAttributeInstance(IAttribute attribute) {
        return instances.get(attribute.getName());
    }

    public IAttributeInstance getAttributeInstanceByName(String name) {
        return instances.get(name);
    }

    public Collection<IAttributeInstance> getAllAttributes() {
        return instances.values();
    }

    private static final class Instance implements IAttributeInstance {
        private final IAttribute attribute;
        private double base;

        Instance(IAttribute attribute) {
            this.attribute = attribute;
            this.base = attribute.getDefaultValue();
        }

        public IAttribute getAttribute() {
            return attribute;
        }

        public double getBaseValue() {
            return base;
        }

        public void func_111128_a(double value) {
            base = value;
        }

        public double func_111126_e() {
            // Modifiers are ignored; Minecraft applies them before clamping.
            return attribute.clampValue(base);
        }
    }
}
