// Stand-in for Minecraft 1.7.10's S35PacketUpdateTileEntity (host): only what this mod calls.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;

/** A tile entity's state for clients: its position, an action number and its NBT. */
public class S35PacketUpdateTileEntity extends Packet {
    public final int x, y, z, action;
    private final NBTTagCompound nbt;

    public S35PacketUpdateTileEntity(int x, int y, int z, int action, NBTTagCompound nbt) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.action = action;
        this.nbt = nbt;
    }

    public NBTTagCompound func_148857_g() {
        return nbt;
    }
}
