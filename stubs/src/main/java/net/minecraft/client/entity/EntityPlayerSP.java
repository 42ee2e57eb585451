// Stand-in for Minecraft 1.7.10's EntityPlayerSP (host): only what this mod calls.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** The player on the client, steered by its movement input. */
public class EntityPlayerSP extends EntityPlayer {
    /** Stands in for Minecraft's MovementInput: the movement keys as amounts in -1..1. */
    public static class MovementInput {
        /** Strafe, positive to the left. */
        public float field_78902_a;
        /** Forward, positive ahead. */
        public float field_78900_b;
    }

    public final MovementInput field_71158_b = new MovementInput();

    public EntityPlayerSP(World world, String name) {
        super(world, name);
    }
}
