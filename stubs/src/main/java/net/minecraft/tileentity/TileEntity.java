// Stand-in for Minecraft 1.7.10's TileEntity (host): only what this mod calls.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.world.World;

public class TileEntity {
    private static final Map<Class<?>, String> VANILLA_IDS = new HashMap<Class<?>, String>();

    static {
        VANILLA_IDS.put(TileEntityChest.class, "Chest");
        VANILLA_IDS.put(TileEntityFurnace.class, "Furnace");
    }

    public World field_145850_b;
    public int field_145851_c;
    public int field_145848_d;
    public int field_145849_e;

    /** Host: the id the class is saved under (vanilla or registered through GameRegistry), or null. */
    public static String idOf(Class<?> type) {
        String id = VANILLA_IDS.get(type);
        if (id != null) return id;
        for (Map.Entry<String, Class<? extends TileEntity>> entry : GameRegistry.tileEntities().entrySet()) {
            if (entry.getValue() == type) return entry.getKey();
        }
        return null;
    }

    public World func_145831_w() {
        return field_145850_b;
    }

    /** Runs once per world tick while the tile entity is in the world. */
    public void func_145845_h() {
    }

    /** The stand-in world keeps everything in memory, so there is no chunk to flag for saving. */
    public void func_70296_d() {
    }

    public void func_145839_a(NBTTagCompound nbt) {
        field_145851_c = nbt.func_74762_e("x");
        field_145848_d = nbt.func_74762_e("y");
        field_145849_e = nbt.func_74762_e("z");
    }

    public void func_145841_b(NBTTagCompound nbt) {
        String id = idOf(getClass());
        if (id == null) throw new IllegalStateException("Tile entity class not registered: " + getClass().getName());
        nbt.func_74778_a("id", id);
        nbt.func_74768_a("x", field_145851_c);
        nbt.func_74768_a("y", field_145848_d);
        nbt.func_74768_a("z", field_145849_e);
    }

    /** The state sent to clients when the block is marked for update; none by default. */
    public Packet func_145844_m() {
        return null;
    }

    /** A client receives the packet its server-side twin described. */
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
    }
}
