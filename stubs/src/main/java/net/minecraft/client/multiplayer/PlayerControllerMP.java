// Stand-in for Minecraft 1.7.10's PlayerControllerMP (host): only what this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * Carries the client player's actions to the server. Client and server share one process here, so
 * the action is handed straight to the server's player.
 */
public class PlayerControllerMP {
    /** Host: the server's player for this client, set by the host. */
    public EntityPlayer serverPlayer;
    /** Host: the block being dug and how far (0 to 1) it is broken, kept as the player digs. */
    public int digX, digY, digZ;
    public float digProgress;

    /** A menu button: its id goes to the container the server's player has open, if that is the window. */
    public void func_78756_a(int windowId, int buttonId) {
        if (serverPlayer != null && serverPlayer.field_71070_bA != null && serverPlayer.field_71070_bA.field_75152_c == windowId)
            serverPlayer.field_71070_bA.func_75140_a(serverPlayer, buttonId);
    }

    /**
     * Host: the player hits the block for one tick of digging: the block's hit particles (when its
     * addHitEffects returns false, the default ones, none here), then the dig progress grows by
     * 1 / (30 * hardness), at once to 1 for a creative player; a block dug through breaks.
     */
    public void hitBlock(int x, int y, int z, int side) {
        Minecraft mc = Minecraft.func_71410_x();
        Block block = mc.field_71441_e.func_147439_a(x, y, z);
        if (x != digX || y != digY || z != digZ) digProgress = 0;
        digX = x; digY = y; digZ = z;
        block.addHitEffects(mc.field_71441_e, new MovingObjectPosition(x, y, z, side, Vec3.func_72443_a(x + .5, y + .5, z + .5)), mc.effects);
        digProgress += serverPlayer.field_71075_bZ.field_75098_d || block.hardness <= 0 ? 1 : 1 / (30 * block.hardness);
        if (digProgress >= 1) breakBlock(x, y, z);
    }

    /** Host: the player breaks the block: its destroy particles on the client, then the server's player harvests it. */
    public void breakBlock(int x, int y, int z) {
        Minecraft mc = Minecraft.func_71410_x();
        World world = mc.field_71441_e;
        world.func_147439_a(x, y, z).addDestroyEffects(world, x, y, z, world.func_72805_g(x, y, z), mc.effects);
        digProgress = 0;
        serverPlayer.field_70170_p.harvest(serverPlayer, x, y, z);
    }
}
