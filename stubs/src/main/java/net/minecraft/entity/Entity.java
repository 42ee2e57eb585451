// Stand-in for Minecraft 1.7.10's Entity (host): only what this mod calls.
package net.minecraft.entity;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.block.material.Material;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * Anything that lives in a world: position, motion, rotation, bounding box, movement with block
 * collision, riding, fire, air, NBT and a DataWatcher.
 */
public abstract class Entity {
    private static int nextEntityId;

    private int entityId = nextEntityId++;
    private UUID uniqueId = UUID.randomUUID();
    private NBTTagCompound customEntityData;

    /** The world. */
    public World field_70170_p;
    /** Position. */
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    /** Position at the start of the tick. */
    public double field_70169_q;
    public double field_70167_r;
    public double field_70166_s;
    /** Position at the start of the tick, for rendering. */
    public double field_70142_S;
    public double field_70137_T;
    public double field_70136_U;
    /** Motion per tick. */
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    /** Yaw and pitch in degrees, with the pitch at the start of the tick. */
    public float field_70177_z;
    public float field_70125_A;
    public float prevRotationYaw;
    public float field_70127_C;
    /** Bounding box, kept around the position by func_70107_b. */
    public final AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
    /** Standing on a block after the last move; collided sideways in the last move. */
    public boolean field_70122_E;
    public boolean field_70123_F;
    public boolean collidedVertically;
    /** Removed from the world at the end of the tick. */
    public boolean field_70128_L;
    /** Distance from the bottom of the bounding box up to the position. */
    public float field_70129_M;
    /** Width and height of the bounding box. */
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    /** Height of a block edge the entity walks up. */
    public float field_70138_W;
    public float field_70143_R;
    /** Moves through blocks. */
    public boolean field_70145_X;
    public Random field_70146_Z = new Random();
    /** The entity riding this one and the entity this one rides. */
    public Entity field_70153_n;
    public Entity field_70154_o;
    public int field_70173_aa;
    public boolean field_70178_ae;
    public DataWatcher field_70180_af;

    private int fire;
    private int air = 300;
    private boolean inWater;
    private boolean sneaking;
    private boolean invisible;

    public Entity(World world) {
        field_70170_p = world;
        field_70180_af = new DataWatcher(this);
        func_70107_b(0.0D, 0.0D, 0.0D);
        // The game's Entity has added DataWatcher ids 0 and 1 before this call; here no id is
        // taken, so a subclass reusing them fails only in the game.
        func_70088_a();
    }

    /** Adds the entity's own DataWatcher values; none for a plain entity. */
    protected void func_70088_a() {
    }

    /** Reads the subclass's own state; none for a plain entity. */
    protected void func_70037_a(NBTTagCompound tag) {
    }

    /** Writes the subclass's own state; none for a plain entity. */
    protected void func_70014_b(NBTTagCompound tag) {
    }

    public int func_145782_y() {
        return entityId;
    }

    public UUID func_110124_au() {
        return uniqueId;
    }

    /** Host: a client copy takes the id and unique id of its server entity, as the game's tracker gives them. */
    public void copyIdentity(Entity server) {
        entityId = server.entityId;
        uniqueId = server.uniqueId;
    }

    public DataWatcher func_70096_w() {
        return field_70180_af;
    }

    /** Forge's persistent custom data, saved under "ForgeData". */
    public NBTTagCompound getEntityData() {
        if (customEntityData == null) customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    // ---- host tick ----

    /**
     * What the world runs for this entity each tick: a rider is updated through func_70098_U, which
     * then seats it on its mount; everything else through func_70071_h_.
     */
    public void worldTick() {
        if (field_70154_o != null && (field_70154_o.field_70128_L || field_70154_o.field_70153_n != this)) {
            if (field_70154_o.field_70153_n == this) field_70154_o.field_70153_n = null;
            field_70154_o = null;
        }
        if (field_70154_o != null) func_70098_U();
        else func_70071_h_();
    }

    /** Update: previous position, water, lava, fire and falling out of the world. */
    public void func_70071_h_() {
        field_70169_q = field_70142_S = field_70165_t;
        field_70167_r = field_70137_T = field_70163_u;
        field_70166_s = field_70136_U = field_70161_v;
        prevRotationYaw = field_70177_z;
        field_70127_C = field_70125_A;
        field_70173_aa++;
        // Water flow gives no push here, unlike the game.
        inWater = containsMaterial(Material.field_151586_h, 0.4D);
        if (inWater) {
            field_70143_R = 0.0F;
            fire = 0;
        }
        if (!field_70178_ae && containsMaterial(Material.field_151587_i, 0.0D)) {
            func_70097_a(DamageSource.lava, 4.0F);
            func_70015_d(15);
        }
        if (fire > 0) {
            if (field_70178_ae) {
                fire = Math.max(0, fire - 4);
            } else {
                if (fire % 20 == 0) func_70097_a(DamageSource.onFire, 1.0F);
                fire--;
            }
        }
        if (field_70163_u < -64.0D) fellOutOfWorld();
    }

    /** Below the world: removed (living entities take out-of-world damage instead). */
    protected void fellOutOfWorld() {
        func_70106_y();
    }

    /** Update while riding: no own motion, the normal update, then seated on the mount without falling. */
    public void func_70098_U() {
        if (field_70154_o == null || field_70154_o.field_70128_L) {
            field_70154_o = null;
            func_70071_h_();
            return;
        }
        field_70159_w = field_70181_x = field_70179_y = 0.0D;
        func_70071_h_();
        if (field_70154_o != null) field_70154_o.func_70043_V();
        field_70143_R = 0.0F;
    }

    // ---- position, size, rotation ----

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        double half = field_70130_N / 2.0F;
        double bottom = y - field_70129_M;
        setBox(x - half, bottom, z - half, x + half, bottom + field_70131_O, z + half);
    }

    /** Places the entity with a rotation, as if it had been there since the last tick. */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70169_q = field_70142_S = field_70165_t = x;
        field_70167_r = field_70137_T = field_70163_u = y;
        field_70166_s = field_70136_U = field_70161_v = z;
        prevRotationYaw = field_70177_z = yaw;
        field_70127_C = field_70125_A = pitch;
        func_70107_b(x, y, z);
    }

    /** Sets width and height. */
    protected void func_70105_a(float width, float height) {
        field_70130_N = width;
        field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    private void setBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        AxisAlignedBB box = field_70121_D;
        box.field_72340_a = minX;
        box.field_72338_b = minY;
        box.field_72339_c = minZ;
        box.field_72336_d = maxX;
        box.field_72337_e = maxY;
        box.field_72334_f = maxZ;
    }

    private void offsetBox(double dx, double dy, double dz) {
        AxisAlignedBB box = field_70121_D;
        setBox(box.field_72340_a + dx, box.field_72338_b + dy, box.field_72339_c + dz, box.field_72336_d + dx, box.field_72337_e + dy, box.field_72334_f + dz);
    }

    // ---- movement ----

    /** Adds a push along the entity's yaw: strafe sideways, forward ahead, scaled so it is at most speed. */
    public void func_70060_a(float strafe, float forward, float speed) {
        float length = strafe * strafe + forward * forward;
        if (length < 1.0E-4F) return;
        length = (float) Math.sqrt(length);
        if (length < 1.0F) length = 1.0F;
        length = speed / length;
        strafe *= length;
        forward *= length;
        double yaw = Math.toRadians(field_70177_z);
        double sin = Math.sin(yaw);
        double cos = Math.cos(yaw);
        field_70159_w += strafe * cos - forward * sin;
        field_70179_y += forward * cos + strafe * sin;
    }

    public void func_70024_g(double x, double y, double z) {
        field_70159_w += x;
        field_70181_x += y;
        field_70179_y += z;
    }

    /**
     * Moves by the given amount, stopped by the block boxes of the world (vertical first, then x,
     * then z). A grounded entity blocked sideways steps up to field_70138_W blocks when that
     * gets it further. Sets the on-ground and collision flags, zeroes blocked motion and applies
     * the fall when landing.
     */
    public void func_70091_d(double dx, double dy, double dz) {
        if (field_70145_X) {
            offsetBox(dx, dy, dz);
            positionFromBox();
            return;
        }
        // Unlike the game, webs do not slow the move and a sneaking player is not held back at
        // block edges.
        double wantX = dx, wantY = dy, wantZ = dz;
        AxisAlignedBB box = field_70121_D;
        double[] start = {box.field_72340_a, box.field_72338_b, box.field_72339_c, box.field_72336_d, box.field_72337_e, box.field_72334_f};
        List<?> blocks = field_70170_p.func_72945_a(this, AxisAlignedBB.func_72330_a(
                start[0] + Math.min(dx, 0.0D), start[1] + Math.min(dy, 0.0D), start[2] + Math.min(dz, 0.0D),
                start[3] + Math.max(dx, 0.0D), start[4] + Math.max(dy, 0.0D) + Math.max(field_70138_W, 0.0F), start[5] + Math.max(dz, 0.0D)));
        dy = clip(blocks, 1, dy);
        offsetBox(0.0D, dy, 0.0D);
        dx = clip(blocks, 0, dx);
        offsetBox(dx, 0.0D, 0.0D);
        dz = clip(blocks, 2, dz);
        offsetBox(0.0D, 0.0D, dz);

        boolean grounded = field_70122_E || wantY != dy && wantY < 0.0D;
        if (field_70138_W > 0.0F && grounded && (wantX != dx || wantZ != dz)) {
            double[] plain = {box.field_72340_a, box.field_72338_b, box.field_72339_c, box.field_72336_d, box.field_72337_e, box.field_72334_f};
            setBox(start[0], start[1], start[2], start[3], start[4], start[5]);
            double up = clip(blocks, 1, field_70138_W);
            offsetBox(0.0D, up, 0.0D);
            double sx = clip(blocks, 0, wantX);
            offsetBox(sx, 0.0D, 0.0D);
            double sz = clip(blocks, 2, wantZ);
            offsetBox(0.0D, 0.0D, sz);
            double down = clip(blocks, 1, -up);
            offsetBox(0.0D, down, 0.0D);
            if (sx * sx + sz * sz > dx * dx + dz * dz) {
                dx = sx;
                dz = sz;
                dy = up + down;
            } else {
                setBox(plain[0], plain[1], plain[2], plain[3], plain[4], plain[5]);
            }
        }
        // No step sounds or block touch callbacks run here, as they do in the game.
        positionFromBox();
        field_70123_F = wantX != dx || wantZ != dz;
        collidedVertically = wantY != dy;
        field_70122_E = wantY != dy && wantY < 0.0D;
        if (field_70122_E) {
            if (field_70143_R > 0.0F) {
                func_70069_a(field_70143_R);
                field_70143_R = 0.0F;
            }
        } else if (dy < 0.0D) {
            field_70143_R -= dy;
        }
        if (wantX != dx) field_70159_w = 0.0D;
        if (wantY != dy) field_70181_x = 0.0D;
        if (wantZ != dz) field_70179_y = 0.0D;
    }

    /** How far the box can move along one axis (0 x, 1 y, 2 z) before touching one of the boxes. */
    private double clip(List<?> blocks, int axis, double move) {
        AxisAlignedBB box = field_70121_D;
        double[] me = {box.field_72340_a, box.field_72338_b, box.field_72339_c, box.field_72336_d, box.field_72337_e, box.field_72334_f};
        for (Object o : blocks) {
            AxisAlignedBB b = (AxisAlignedBB) o;
            double[] other = {b.field_72340_a, b.field_72338_b, b.field_72339_c, b.field_72336_d, b.field_72337_e, b.field_72334_f};
            boolean overlaps = true;
            for (int a = 0; a < 3; a++) {
                if (a != axis && (me[a + 3] <= other[a] || me[a] >= other[a + 3])) overlaps = false;
            }
            if (!overlaps) continue;
            if (move > 0.0D && me[axis + 3] <= other[axis]) move = Math.min(move, other[axis] - me[axis + 3]);
            else if (move < 0.0D && me[axis] >= other[axis + 3]) move = Math.max(move, other[axis + 3] - me[axis]);
        }
        return move;
    }

    private void positionFromBox() {
        AxisAlignedBB box = field_70121_D;
        field_70165_t = (box.field_72340_a + box.field_72336_d) / 2.0D;
        field_70163_u = box.field_72338_b + field_70129_M;
        field_70161_v = (box.field_72339_c + box.field_72334_f) / 2.0D;
    }

    /** Landing after a fall of the given distance; nothing for a plain entity. */
    protected void func_70069_a(float distance) {
    }

    /** Whether any block inside the bounding box, less yInset at top and bottom, is of this material. */
    private boolean containsMaterial(Material material, double yInset) {
        AxisAlignedBB box = field_70121_D;
        yInset = Math.min(yInset, Math.max(0.0D, field_70131_O / 2.0D - 0.001D)) + 0.001D;
        int x0 = MathHelper.func_76128_c(box.field_72340_a + 0.001D), x1 = MathHelper.func_76128_c(box.field_72336_d - 0.001D);
        int y0 = MathHelper.func_76128_c(box.field_72338_b + yInset), y1 = MathHelper.func_76128_c(box.field_72337_e - yInset);
        int z0 = MathHelper.func_76128_c(box.field_72339_c + 0.001D), z1 = MathHelper.func_76128_c(box.field_72334_f - 0.001D);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    if (field_70170_p.func_147439_a(x, y, z).func_149688_o() == material) return true;
                }
            }
        }
        return false;
    }

    /** Whether the block at the eyes is water. */
    protected boolean isHeadInWater() {
        int x = MathHelper.func_76128_c(field_70165_t);
        int y = MathHelper.func_76128_c(field_70163_u - field_70129_M + func_70047_e());
        int z = MathHelper.func_76128_c(field_70161_v);
        // The whole eye block counts; the game also compares the eyes with the water surface
        // height.
        return field_70170_p.func_147439_a(x, y, z).func_149688_o() == Material.field_151586_h;
    }

    public boolean func_70090_H() {
        return inWater;
    }

    // ---- riding ----

    /** Rides the given entity, or gets off with null; a previous rider of that entity gets off. */
    public void func_70078_a(Entity mount) {
        if (mount == null) {
            if (field_70154_o != null) {
                Entity old = field_70154_o;
                if (old.field_70153_n == this) old.field_70153_n = null;
                field_70154_o = null;
                func_70012_b(old.field_70165_t, old.field_70121_D.field_72337_e + field_70129_M, old.field_70161_v, field_70177_z, field_70125_A);
            }
            return;
        }
        if (field_70154_o != null && field_70154_o.field_70153_n == this) field_70154_o.field_70153_n = null;
        if (mount.field_70153_n != null && mount.field_70153_n != this) mount.field_70153_n.field_70154_o = null;
        field_70154_o = mount;
        mount.field_70153_n = this;
        mount.func_70043_V();
    }

    /** Seats the rider: at the mount's height plus the rider's own offset. */
    public void func_70043_V() {
        if (field_70153_n != null) {
            field_70153_n.func_70107_b(field_70165_t, field_70163_u + func_70042_X() + field_70153_n.func_70033_W(), field_70161_v);
        }
    }

    /** Height above the position where a rider sits. */
    public double func_70042_X() {
        return field_70131_O * 0.75D;
    }

    /** Offset of this entity's position when it rides something. */
    public double func_70033_W() {
        return field_70129_M;
    }

    // ---- life ----

    public void func_70106_y() {
        field_70128_L = true;
    }

    public boolean func_70089_S() {
        return !field_70128_L;
    }

    /** Whether other entities' attacks and ray traces can hit it. */
    public boolean func_70067_L() {
        return false;
    }

    /** Damage; a plain entity ignores it. */
    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    /** A status byte from the world (hurt, death, taming...). */
    public void func_70103_a(byte status) {
    }

    /** Called on the killer when it has killed the given entity. */
    public void func_70074_a(EntityLivingBase victim) {
    }

    /** Struck by lightning: burnt for 5 and set on fire for 8 seconds. */
    public void func_70077_a(EntityLightningBolt bolt) {
        // The game skips this damage for a fire-immune entity.
        func_70097_a(DamageSource.inFire, 5.0F);
        func_70015_d(8);
    }

    /** A player right-clicked this entity; true when something happened. */
    public boolean func_130002_c(EntityPlayer player) {
        return false;
    }

    // ---- fire, air, flags ----

    /** Sets on fire for at least this many seconds. */
    public void func_70015_d(int seconds) {
        // Fire Protection armour does not shorten the time here, as it does in the game.
        fire = Math.max(fire, seconds * 20);
    }

    public boolean func_70027_ad() {
        // The game's client copy also reads the synced burning flag; here only this entity's own
        // timer counts.
        return !field_70178_ae && fire > 0;
    }

    public int getAir() {
        return air;
    }

    public void func_70050_g(int air) {
        // A plain field here; the game keeps air in DataWatcher id 1, synced to clients.
        this.air = air;
    }

    public boolean func_70093_af() {
        // A field here; the game keeps sneaking and invisibility as bits of DataWatcher id 0.
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean func_82150_aj() {
        return invisible;
    }

    // ---- geometry ----

    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    /** Unit vector of the facing (yaw and pitch). */
    public Vec3 func_70040_Z() {
        double yaw = Math.toRadians(field_70177_z);
        double pitch = Math.toRadians(field_70125_A);
        return Vec3.func_72443_a(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_70068_e(Entity other) {
        return func_70092_e(other.field_70165_t, other.field_70163_u, other.field_70161_v);
    }

    // ---- items and sound ----

    public EntityItem func_145779_a(Item item, int count) {
        return func_70099_a(new ItemStack(item, count), 0.0F);
    }

    /** Spawns the stack as an item entity at this position, raised by yOffset. */
    public EntityItem func_70099_a(ItemStack stack, float yOffset) {
        if (stack == null || stack.field_77994_a == 0) return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + yOffset, field_70161_v, stack);
        item.delayBeforeCanPickup = 10;
        field_70170_p.func_72838_d(item);
        return item;
    }

    public void func_85030_a(String sound, float volume, float pitch) {
        field_70170_p.func_72956_a(this, sound, volume, pitch);
    }

    // ---- NBT ----

    /** Writes the whole entity: base state, Forge data, then the subclass's func_70014_b. */
    public void func_70109_d(NBTTagCompound tag) {
        // Flat keys here; the game saves "Pos", "Motion" and "Rotation" as lists, so the two
        // formats do not match.
        tag.func_74780_a("PosX", field_70165_t);
        tag.func_74780_a("PosY", field_70163_u);
        tag.func_74780_a("PosZ", field_70161_v);
        tag.func_74780_a("MotionX", field_70159_w);
        tag.func_74780_a("MotionY", field_70181_x);
        tag.func_74780_a("MotionZ", field_70179_y);
        tag.func_74776_a("Yaw", field_70177_z);
        tag.func_74776_a("Pitch", field_70125_A);
        tag.func_74776_a("FallDistance", field_70143_R);
        tag.func_74768_a("Fire", fire);
        tag.func_74768_a("Air", air);
        tag.func_74757_a("OnGround", field_70122_E);
        tag.func_74772_a("UUIDMost", uniqueId.getMostSignificantBits());
        tag.func_74772_a("UUIDLeast", uniqueId.getLeastSignificantBits());
        if (customEntityData != null) tag.func_74782_a("ForgeData", customEntityData);
        func_70014_b(tag);
    }

    /** Reads what func_70109_d wrote, then the subclass's func_70037_a. */
    public void func_70020_e(NBTTagCompound tag) {
        field_70159_w = clampMotion(tag.func_74769_h("MotionX"));
        field_70181_x = clampMotion(tag.func_74769_h("MotionY"));
        field_70179_y = clampMotion(tag.func_74769_h("MotionZ"));
        func_70012_b(tag.func_74769_h("PosX"), tag.func_74769_h("PosY"), tag.func_74769_h("PosZ"), tag.func_74760_g("Yaw"), tag.func_74760_g("Pitch"));
        field_70143_R = tag.func_74760_g("FallDistance");
        fire = tag.func_74762_e("Fire");
        if (tag.func_74764_b("Air")) air = tag.func_74762_e("Air");
        field_70122_E = tag.func_74767_n("OnGround");
        if (tag.func_74764_b("UUIDMost")) uniqueId = new UUID(tag.func_74763_f("UUIDMost"), tag.func_74763_f("UUIDLeast"));
        if (tag.func_74764_b("ForgeData")) customEntityData = tag.func_74775_l("ForgeData");
        func_70037_a(tag);
    }

    private static double clampMotion(double motion) {
        return Math.abs(motion) > 10.0D ? 0.0D : motion;
    }
}
