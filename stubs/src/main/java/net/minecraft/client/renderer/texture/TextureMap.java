// Stand-in for Minecraft 1.7.10's TextureMap (host): only what this mod calls.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;

/** Keeps the sprites registered by name. */
public class TextureMap implements IIconRegister {
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");

    private final Map<String, TextureAtlasSprite> sprites = new HashMap<>();

    @Override
    public IIcon func_94245_a(String name) {
        // A null name is kept here; the game throws IllegalArgumentException.
        TextureAtlasSprite sprite = sprites.get(name);
        if (sprite == null) {
            sprite = new TextureAtlasSprite(name);
            sprites.put(name, sprite);
        }
        return sprite;
    }

    public TextureAtlasSprite getTextureExtry(String name) {
        return sprites.get(name);
    }

    /** Adds a sprite under the name unless one is there; true when added. */
    public boolean setTextureEntry(String name, TextureAtlasSprite sprite) {
        if (sprites.containsKey(name)) return false;
        sprites.put(name, sprite);
        return true;
    }
}
