// Stand-in for Forge's RenderPlayerEvent (host): only what this mod calls.
package net.minecraftforge.client.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** Posted around drawing a player; canceling Pre skips the player and its Post. */
public class RenderPlayerEvent extends PlayerEvent {
    public final float partialRenderTick;

    public RenderPlayerEvent(EntityPlayer player, float partialRenderTick) {
        super(player);
        this.partialRenderTick = partialRenderTick;
    }

    public static class Pre extends RenderPlayerEvent {
        public Pre(EntityPlayer player, float partialRenderTick) {
            super(player, partialRenderTick);
        }
    }

    public static class Post extends RenderPlayerEvent {
        public Post(EntityPlayer player, float partialRenderTick) {
            super(player, partialRenderTick);
        }
    }
}
