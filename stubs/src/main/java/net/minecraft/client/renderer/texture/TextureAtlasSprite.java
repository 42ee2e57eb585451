// Stand-in for Minecraft 1.7.10's TextureAtlasSprite (host): only what this mod calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.IIcon;

/** A named icon; with no atlas stitched here it covers its whole texture, u and v from 0 to 1. */
public class TextureAtlasSprite implements IIcon {
    private final String name;
    protected float minU = 0.0F, maxU = 1.0F, minV = 0.0F, maxV = 1.0F;

    public TextureAtlasSprite(String name) {
        this.name = name;
    }

    /** u in texture pixels 0..16 across the icon. */
    @Override
    public float func_94214_a(double u) {
        return minU + (maxU - minU) * (float) u / 16.0F;
    }

    /** v in texture pixels 0..16 down the icon. */
    @Override
    public float func_94207_b(double v) {
        return minV + (maxV - minV) * (float) v / 16.0F;
    }

    /** Host: the registered name. */
    public String name() {
        return name;
    }
}
