/*
 * Models a dropped dragon egg as a fire-immune entity whose colour, incubation progress and owner
 * live in synced watcher slots. Each server tick it first tries to turn itself into the egg block
 * at its position, handing its state to the block's tile entity. Otherwise it falls with drag and
 * incubates while its colour-specific conditions hold, hatching a baby dragon at hatchTicks.
 * Interacting with it, or a player hitting it, picks it up as an egg item that keeps its
 * incubation.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.block.TileDragonEgg;

public class EntityDragonEgg extends Entity {
    public EntityDragonEgg(World world) { super(world); func_70105_a(0.6f, 0.8f); field_70178_ae = true; }
    @Override protected void func_70088_a() {
        // Slots 20, 21 and 22 hold colour, incubation ticks and owner UUID string; they must be
        // registered before the getters below read them.
        field_70180_af.func_75682_a(20, 0); field_70180_af.func_75682_a(21, 0);
        field_70180_af.func_75682_a(22, "");
    }
    /**
     * Reads are clamped too, so an out-of-range synced value still indexes eggs safely.
     */
    public int getColor() { return Math.max(0, Math.min(DragonEggKinds.MAX, field_70180_af.func_75679_c(20))); }
    public void setColor(int c) { field_70180_af.func_75692_b(20, Math.max(0, Math.min(DragonEggKinds.MAX, c))); }
    public int getIncubation() { return field_70180_af.func_75679_c(21); }
    /**
     * Capping at hatchTicks keeps the counter from growing past the hatch threshold while a hatch
     * keeps failing.
     */
    public void setIncubation(int t) { field_70180_af.func_75692_b(21, Math.max(0, Math.min(IceAndFireLegacy.hatchTicks, t))); }
    public String getOwner() { return field_70180_af.func_75681_e(22); }
    public void setOwner(String owner) { field_70180_af.func_75692_b(22, owner == null ? "" : owner); }
    /**
     * Collidable only while alive, so interactions stop once it is set dead.
     */
    @Override public boolean func_70067_L() { return !field_70128_L; }
    public boolean hasIncubationConditions() {
        int x = MathHelper.func_76128_c(field_70165_t), y = MathHelper.func_76128_c(field_70163_u), z = MathHelper.func_76128_c(field_70161_v);
        // Colours 12 and up are delegated to DragonEggKinds; 8 to 11 need rain and open sky above;
        // 4 to 7 need the egg's own block to be water.
        if (getColor() >= 12) return DragonEggKinds.suitable(field_70170_p, x, y, z, getColor());
        if (getColor() >= 8) return field_70170_p.func_72896_J() && field_70170_p.func_72937_j(x, y + 1, z);
        if (getColor() >= 4) return field_70170_p.func_147439_a(x, y, z).func_149688_o() == Material.field_151586_h;
        // Colours 0 to 3 need fire or lava anywhere in the 3x3 area at the egg's level or one
        // block below.
        for (int dx = -1; dx <= 1; dx++) for (int dy = -1; dy <= 0; dy++) for (int dz = -1; dz <= 1; dz++) {
            Material m = field_70170_p.func_147439_a(x + dx, y + dy, z + dz).func_149688_o();
            if (m == Material.field_151581_o || m == Material.field_151587_i) return true;
        }
        return false;
    }
    @Override public void func_70071_h_() {
        super.func_70071_h_();
        // Placement, movement and incubation run only on the server.
        if (field_70170_p.field_72995_K) return;
        int x = MathHelper.func_76128_c(field_70165_t), y = MathHelper.func_76128_c(field_70163_u + .05), z = MathHelper.func_76128_c(field_70161_v);
        // y is sampled 0.05 above the feet so an egg resting on a block's top face maps to the
        // block it sits in.
        if (ItemDragonEgg.replaceable(field_70170_p, x, y, z) && IceAndFireLegacy.eggBlock != null) {
            // Conditions are checked before setBlock, because placing the block changes what
            // occupies the egg's position.
            boolean heated = hasIncubationConditions();
            if (field_70170_p.func_147465_d(x, y, z, IceAndFireLegacy.eggBlock, 0, 3)) {
                TileDragonEgg egg = (TileDragonEgg) field_70170_p.func_147438_o(x, y, z);
                egg.color = getColor(); egg.owner = getOwner(); egg.incubation = getIncubation(); egg.enclosed = heated;
                // The tile entity is marked changed and the block is flagged for a client update
                // before the entity is removed, so no copy of the egg survives.
                egg.func_70296_d(); field_70170_p.func_147471_g(x, y, z); func_70106_y(); return;
            }
        }
        // Simple physics: 0.03 gravity per tick, then 10% horizontal and 2% vertical drag after
        // moving.
        field_70181_x -= .03; func_70091_d(field_70159_w, field_70181_x, field_70179_y); field_70159_w *= .9; field_70181_x *= .98; field_70179_y *= .9;
        if (hasIncubationConditions()) {
            setIncubation(getIncubation() + 1);
            // The entity is removed only if the hatch actually spawns a dragon; otherwise
            // incubation stays capped and the hatch is retried each tick.
            if (getIncubation() >= IceAndFireLegacy.hatchTicks && hatch(field_70170_p, field_70165_t, field_70163_u, field_70161_v, field_70177_z, getColor(), getOwner())) func_70106_y();
        }
    }
    /**
     * At hatchTicks a tamed baby spawns at age 0 with full health when an owner is set. The egg
     * block's TileDragonEgg hatches through this too.
     */
    public static boolean hatch(World world, double x, double y, double z, float yaw, int color, String owner) {
        EntityLegacyDragon dragon = DragonEggKinds.baby(world, color);
        dragon.func_70012_b(x, y, z, yaw, 0); dragon.setVariant(DragonEggKinds.variant(color));
        dragon.setAgeDays(0); dragon.func_70606_j(dragon.func_110138_aP());
        if (!owner.isEmpty()) { dragon.func_70903_f(true); dragon.func_152115_b(owner); }
        // Spawning is skipped when blocks overlap the dragon's box, and false tells the caller the
        // egg must stay.
        return world.func_72945_a(dragon, dragon.field_70121_D).isEmpty() && world.func_72838_d(dragon);
    }
    @Override public boolean func_130002_c(EntityPlayer player) {
        // When an owner is set, any other player is refused; an empty owner lets anyone take the
        // egg.
        if (!getOwner().isEmpty() && !player.func_110124_au().toString().equals(getOwner())) return false;
        if (!field_70170_p.field_72995_K && !field_70128_L) {
            ItemStack stack = new ItemStack(IceAndFireLegacy.eggs[getColor()]);
            // The incubation count travels in the item's tag, so picking an egg up does not reset
            // its progress.
            stack.func_77982_d(new NBTTagCompound()); stack.func_77978_p().func_74768_a("Incubation", getIncubation());
            // If the inventory is full, the stack is dropped at the egg's position instead.
            if (!player.field_71071_by.func_70441_a(stack)) func_70099_a(stack, 0);
            func_70106_y();
        }
        // Returns true on the client as well, so the click counts as handled on both sides.
        return true;
    }
    @Override public boolean func_70097_a(DamageSource source, float amount) {
        // A player's hit acts as a pick-up attempt, while every other damage source is ignored and
        // the egg takes no damage.
        return source.func_76346_g() instanceof EntityPlayer && func_130002_c((EntityPlayer) source.func_76346_g());
    }
    @Override protected void func_70014_b(NBTTagCompound tag) { tag.func_74768_a("Color", getColor()); tag.func_74768_a("Incubation", getIncubation()); tag.func_74778_a("Owner", getOwner()); }
    /**
     * Loading goes through the setters, so saved colour and incubation values are clamped back
     * into range.
     */
    @Override protected void func_70037_a(NBTTagCompound tag) { setColor(tag.func_74762_e("Color")); setIncubation(tag.func_74762_e("Incubation"));
        setOwner(tag.func_74779_i("Owner")); }
}
