package garrezo.iceandfirelegacy.client;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/**
 * Atlas sprite for a pixie house face (names starting "iceandfire:pixie_house_"), which
 * BlockDecoration adds to the block atlas itself instead of registering it as a plain icon.
 */
public final class HouseTextureSprite extends TextureAtlasSprite {
    /**
     * name is the full sprite name, passed unchanged to TextureAtlasSprite.
     */
    public HouseTextureSprite(String name) {
        super(name);
    }
}
