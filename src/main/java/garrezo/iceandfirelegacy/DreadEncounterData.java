/*
 * Keeps per-world saved data recording which UUID strings have been marked defeated. Each one is
 * stored as a true boolean inside a compound that is written and read under the key Defeated. The
 * get method must be used to obtain the shared instance.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;

public final class DreadEncounterData extends WorldSavedData {
    private NBTTagCompound defeated = new NBTTagCompound();
    public DreadEncounterData() { super("iaf_dread_encounters"); }
    public DreadEncounterData(String name) { super(name); }
    /**
     * Loads the instance from the world's per-world storage, or creates one and registers it under
     * the same key so later calls and saves find it.
     */
    public static DreadEncounterData get(World world) {
        DreadEncounterData data = (DreadEncounterData) world.perWorldStorage.func_75742_a(DreadEncounterData.class,
                "iaf_dread_encounters");
        if (data == null) {
            data = new DreadEncounterData();
            world.perWorldStorage.func_75745_a("iaf_dread_encounters", data);
        }
        return data;
    }
    /**
     * An empty string is never reported as defeated, and absent keys read as false.
     */
    public boolean defeated(String uuid) { return !uuid.isEmpty() && defeated.func_74767_n(uuid); }
    public void markDefeated(String uuid) {
        if (!uuid.isEmpty()) {
            defeated.func_74757_a(uuid, true);
            // Marks the data dirty so the new entry is written on the next save.
            func_76185_a();
        }
    }
    /**
     * Replaces the whole set with the loaded compound; a missing key yields an empty compound.
     */
    @Override public void func_76184_a(NBTTagCompound nbt) { defeated = nbt.func_74775_l("Defeated"); }
    @Override public void func_76187_b(NBTTagCompound nbt) { nbt.func_74782_a("Defeated", defeated); }
}
