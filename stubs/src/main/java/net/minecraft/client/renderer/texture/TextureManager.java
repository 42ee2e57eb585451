// Stand-in for Minecraft 1.7.10's TextureManager (host): only what this mod calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private ResourceLocation bound;

    /** Binds a texture for the following draws; nothing is loaded, the binding is remembered. */
    public void func_110577_a(ResourceLocation texture) {
        this.bound = texture;
    }

    /** Host: the texture bound last. */
    public ResourceLocation boundTexture() {
        return bound;
    }
}
