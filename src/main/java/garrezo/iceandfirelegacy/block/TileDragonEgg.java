package garrezo.iceandfirelegacy.block;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

import garrezo.iceandfirelegacy.DragonEggKinds;
import garrezo.iceandfirelegacy.EntityDragonEgg;
import garrezo.iceandfirelegacy.IceAndFireLegacy;

/** The incubating egg block's colour, owner and progress; it hatches in place as EntityDragonEgg does. */
public class TileDragonEgg extends TileEntity {
    public int color, incubation;
    /**
     * Owner UUID string, empty when unowned.
     */
    public String owner = "";
    /**
     * appearanceReady turns true on the client once the description packet has arrived; active
     * follows suitable() on the server.
     */
    public boolean enclosed, appearanceReady, active;

    /**
     * Conditions by color band as for EntityDragonEgg: 12+ uses the kind rule, 8..11 rain with
     * open sky, and below 8 the egg must be enclosed (fire or water).
     */
    public boolean suitable() {
        // Colours 12 and up get their conditions from DragonEggKinds, keyed by colour.
        if (color >= 12) return DragonEggKinds.suitable(field_145850_b, field_145851_c, field_145848_d, field_145849_e, color);
        if (color >= 8) return field_145850_b.func_72896_J() && field_145850_b.func_72937_j(field_145851_c, field_145848_d + 1, field_145849_e);
        // Below band 8 the only test is the saved enclosed flag.
        return enclosed;
    }

    /**
     * The egg item of this color carrying its progress as "Incubation", which ItemDragonEgg reads
     * back on placement.
     */
    public ItemStack eggStack() {
        ItemStack stack = new ItemStack(IceAndFireLegacy.eggs[color]);
        // A fresh tag replaces any existing one, so the stack carries only Incubation.
        stack.func_77982_d(new NBTTagCompound()); stack.func_77978_p().func_74768_a("Incubation", incubation);
        return stack;
    }

    @Override public void func_145845_h() {
        // Incubation and hatching run on the server only.
        if (field_145850_b.field_72995_K) return;
        // A change of active is sent to clients, which show flames and the active model by it.
        if (active != suitable()) { active = !active; func_70296_d(); field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e); }
        if (!active) return;
        // Progress is capped at hatchTicks, so a failed hatch retries without the count climbing.
        // The tile is marked dirty on every active tick.
        incubation = Math.min(IceAndFireLegacy.hatchTicks, incubation + 1); func_70296_d();
        // The block is removed only once the baby has spawned; otherwise it retries next tick.
        if (incubation >= IceAndFireLegacy.hatchTicks && EntityDragonEgg.hatch(field_145850_b, field_145851_c + .5, field_145848_d, field_145849_e + .5, 0, color, owner))
            field_145850_b.func_147468_f(field_145851_c, field_145848_d, field_145849_e);
    }

    @Override public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        // These keys must match func_145839_a. "Incubation" is the same key that eggStack()
        // writes.
        tag.func_74768_a("Color", color); tag.func_74778_a("Owner", owner); tag.func_74768_a("Incubation", incubation);
        tag.func_74757_a("Enclosed", enclosed); tag.func_74757_a("Active", active);
    }

    /**
     * Color is kept within 0..16, since it indexes the egg item array.
     */
    @Override public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        // Absent keys read as 0, "" or false. A colour outside the range is pulled into it rather
        // than rejected.
        color = Math.max(0, Math.min(DragonEggKinds.MAX, tag.func_74762_e("Color"))); owner = tag.func_74779_i("Owner"); incubation = tag.func_74762_e("Incubation");
        enclosed = tag.func_74767_n("Enclosed"); active = tag.func_74767_n("Active");
    }

    @Override public Packet func_145844_m() {
        // The whole save tag, owner included, goes to clients, and the client reads it through the
        // same clamp.
        NBTTagCompound tag = new NBTTagCompound(); func_145841_b(tag);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 0, tag);
    }

    /**
     * appearanceReady is set only after the fields have been read.
     */
    @Override public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) { func_145839_a(packet.func_148857_g()); appearanceReady = true; }
}
