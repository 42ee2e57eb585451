// Stand-in for Minecraft 1.7.10's EntityPlayerSP (host): only what this mod calls.
package net.minecraft.client.entity;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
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

    /** Forge's openGui on the client: the mod's client element is shown as the screen. */
    @Override
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        // The mod argument is ignored and one handler serves all, unlike Forge's per-mod lookup.
        IGuiHandler handler = NetworkRegistry.INSTANCE.guiHandler();
        Object screen = handler == null ? null : handler.getClientGuiElement(id, this, world, x, y, z);
        if (screen instanceof GuiScreen) Minecraft.func_71410_x().func_147108_a((GuiScreen) screen);
    }
}
