// Stand-in for Minecraft 1.7.10's ResourceLocation (host): only what this mod calls.
package net.minecraft.util;

/** "domain:path"; without a colon the domain is "minecraft". */
public class ResourceLocation {
    private final String domain;
    private final String path;

    public ResourceLocation(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }

    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        // Unlike the game, the domain is not lowercased.
        this.domain = colon < 0 ? "minecraft" : location.substring(0, colon);
        this.path = colon < 0 ? location : location.substring(colon + 1);
    }

    /** The domain. */
    public String func_110624_b() {
        return domain;
    }

    /** The path. */
    public String func_110623_a() {
        return path;
    }

    public boolean equals(Object other) {
        return other instanceof ResourceLocation && ((ResourceLocation) other).domain.equals(domain)
                && ((ResourceLocation) other).path.equals(path);
    }

    public int hashCode() {
        return 31 * domain.hashCode() + path.hashCode();
    }

    public String toString() {
        return domain + ":" + path;
    }
}
