// Stand-in for Minecraft 1.7.10's EntityLivingBase (host): only what this mod calls.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.ai.attributes.BaseAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * A living entity: health and attributes, damage and death, potions, equipment, walking with
 * gravity and friction, jumping, air.
 */
public abstract class EntityLivingBase extends Entity {
    private final BaseAttributeMap attributes = new BaseAttributeMap();
    private final Map<Integer, PotionEffect> activePotions = new LinkedHashMap<Integer, PotionEffect>();
    /** Held item (0) and armour (1 feet to 4 head). */
    private final ItemStack[] equipment = new ItemStack[5];
    private float health;
    private boolean dying;
    private float lastDamage;
    public int field_70172_ad;
    private int recentlyHit;
    private EntityLivingBase revengeTarget;
    private int revengeTimer;
    private float aiMoveSpeed;
    private boolean jumping;
    private int jumpTicks;
    /** Host: on a client copy, where the server has the entity (x, y, z, yaw, pitch, head yaw, motion). */
    private double[] serverPose;

    /** Ticks left of the hurt flash. */
    public int hurtTime;
    /** Movement input applied by func_70636_d through func_70612_e. */
    public float field_70702_br;
    public float field_70701_bs;

    /** Ticks since death; the entity is removed at 20. */
    public int field_70725_aQ;
    /** Limb swing: previous amount, amount and progress. */
    public float field_70722_aY;
    public float field_70721_aZ;
    public float field_70754_ba;
    /** Head yaw and body yaw, with their values at the start of the tick. */
    public float field_70759_as;
    public float field_70758_at;
    public float field_70761_aq;
    public float field_70760_ar;

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        health = func_110138_aP();
    }

    /** Registers the attributes: maximum health, knockback resistance, movement speed, follow range. */
    protected void func_110147_ax() {
        attributes.func_111150_b(SharedMonsterAttributes.field_111267_a);
        attributes.func_111150_b(SharedMonsterAttributes.field_111266_c);
        attributes.func_111150_b(SharedMonsterAttributes.field_111263_d);
        attributes.func_111150_b(SharedMonsterAttributes.field_111265_b);
    }

    public BaseAttributeMap func_110140_aT() {
        return attributes;
    }

    /** The instance of a registered attribute, or null. */
    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attributes.getAttributeInstance(attribute);
    }

    // ---- health ----

    public float func_110143_aJ() {
        return health;
    }

    public float func_110138_aP() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
    }

    /** Sets health, kept between 0 and the maximum. */
    public void func_70606_j(float value) {
        health = Math.max(0.0F, Math.min(func_110138_aP(), value));
    }

    /** Heals a living entity. */
    public void func_70691_i(float amount) {
        if (health > 0.0F) func_70606_j(health + amount);
    }

    @Override
    public boolean func_70089_S() {
        return !field_70128_L && health > 0.0F;
    }

    @Override
    public boolean func_70067_L() {
        return !field_70128_L;
    }

    public Random func_70681_au() {
        return field_70146_Z;
    }

    public boolean func_70631_g_() {
        return false;
    }

    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.UNDEFINED;
    }

    public boolean func_70662_br() {
        return func_70668_bt() == EnumCreatureAttribute.UNDEAD;
    }

    public boolean func_70648_aU() {
        return false;
    }

    /** Whether both are on one team; the host has no teams. */
    public boolean func_142014_c(EntityLivingBase other) {
        return false;
    }

    // ---- damage and death ----

    /**
     * Hurts the entity on the server. Within 10 ticks of a hit only the part of a bigger hit
     * above the last one counts. Posts LivingHurtEvent (canceled: no damage, false) with the
     * event's amount then lowered by armour and resistance; sets the revenge target, knocks
     * back from the attacker and calls func_70645_a when health reaches 0.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // No LivingAttackEvent is posted here; the real Forge class posts it first and returns
        // false when it is canceled.
        if (field_70170_p.field_72995_K || field_70128_L || health <= 0.0F) return false;
        if (field_70178_ae && source.func_76347_k()) return false;
        boolean fresh = field_70172_ad <= 10;
        if (!fresh) {
            if (amount <= lastDamage) return false;
            if (!damageEntity(source, amount - lastDamage)) return false;
            lastDamage = amount;
        } else {
            if (!damageEntity(source, amount)) return false;
            lastDamage = amount;
            field_70172_ad = 20;
            hurtTime = 10;
        }
        Entity attacker = source.func_76346_g();
        if (attacker instanceof EntityLivingBase) func_70604_c((EntityLivingBase) attacker);
        if (attacker instanceof EntityPlayer) recentlyHit = 100;
        if (fresh) {
            field_70170_p.func_72960_a(this, (byte) 2);
            if (attacker != null) knockBack(attacker.field_70165_t - field_70165_t, attacker.field_70161_v - field_70161_v);
        }
        if (health <= 0.0F) {
            playSound(func_70673_aS());
            func_70645_a(source);
        } else if (fresh) {
            playSound(func_70621_aR());
        }
        return true;
    }

    private boolean damageEntity(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        amount = event.ammount;
        if (!source.bypassesArmor()) {
            int armour = Math.max(0, Math.min(24, func_70658_aO()));
            amount = amount * (25 - armour) / 25.0F;
        }
        // No absorption or enchantment protection applies here; the real class lowers the damage
        // by both.
        PotionEffect resistance = activePotions.get(Potion.field_76429_m.field_76415_H);
        if (resistance != null && source != DamageSource.field_76380_i) {
            amount *= Math.max(0.0F, 1.0F - 0.2F * (resistance.getAmplifier() + 1));
        }
        if (amount > 0.0F) func_70606_j(health - amount);
        return true;
    }

    private void knockBack(double towardX, double towardZ) {
        IAttributeInstance resistance = func_110148_a(SharedMonsterAttributes.field_111266_c);
        if (resistance != null && field_70146_Z.nextDouble() < resistance.func_111126_e()) return;
        double length = Math.sqrt(towardX * towardX + towardZ * towardZ);
        // Here a zero-length push gives no knockback; the real class picks a small random
        // direction instead.
        if (length < 1.0E-4D) return;
        field_70159_w = field_70159_w / 2.0D - towardX / length * 0.4D;
        field_70181_x = Math.min(0.4D, field_70181_x / 2.0D + 0.4D);
        field_70179_y = field_70179_y / 2.0D - towardZ / length * 0.4D;
    }

    private void playSound(String sound) {
        if (sound != null) func_85030_a(sound, 1.0F, 1.0F);
    }

    /** Armour points from 0 to 20 that reduce damage by 4% each; a plain living entity has none. */
    public int func_70658_aO() {
        return 0;
    }

    /** Sound played when hurt, or null. */
    protected String func_70621_aR() {
        return null;
    }

    /** Sound played on death, or null. */
    protected String func_70673_aS() {
        return null;
    }

    /**
     * Death: posts LivingDeathEvent (canceled: nothing happens), credits the killer, and on the
     * server drops the loot (func_70628_a) and the equipment (func_82160_b). The body is removed
     * 20 ticks later.
     */
    public void func_70645_a(DamageSource source) {
        if (dying) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dying = true;
        Entity killer = source.func_76346_g();
        if (killer != null) killer.func_70074_a(this);
        if (!field_70170_p.field_72995_K) {
            boolean byPlayer = recentlyHit > 0;
            // Looting is always 0 and no LivingDropsEvent is posted; the real class takes looting
            // from the killer's weapon and posts the event.
            func_70628_a(byPlayer, 0);
            func_82160_b(byPlayer, 0);
        }
        field_70170_p.func_72960_a(this, (byte) 3);
    }

    /** Drops the loot; a plain living entity has none. */
    protected void func_70628_a(boolean recentlyHitByPlayer, int looting) {
    }

    /** Drops the held and worn items. */
    protected void func_82160_b(boolean recentlyHitByPlayer, int looting) {
        // Every stack drops here; the real EntityLiving drops each slot only by a chance, 0.085 by
        // default.
        for (int i = 0; i < equipment.length; i++) {
            if (equipment[i] != null) {
                func_70099_a(equipment[i], 0.0F);
                equipment[i] = null;
            }
        }
    }

    @Override
    protected void fellOutOfWorld() {
        func_70097_a(DamageSource.field_76380_i, 4.0F);
    }

    /** Fall damage: one point per block beyond 3 (more with jump boost). */
    @Override
    protected void func_70069_a(float distance) {
        // No LivingFallEvent is posted; the real Forge class posts it first, and it may change or
        // cancel the distance.
        PotionEffect jump = activePotions.get(Potion.field_76430_j.field_76415_H);
        float safe = 3.0F + (jump != null ? jump.getAmplifier() + 1 : 0);
        int damage = (int) Math.ceil(distance - safe);
        if (damage > 0) func_70097_a(DamageSource.fall, damage);
    }

    @Override
    public void func_70103_a(byte status) {
        // Only the timer or the health changes; the real class also plays the hurt or death sound
        // on the client.
        if (status == 2) hurtTime = 10;
        else if (status == 3) health = 0.0F;
    }

    // ---- attack and interaction ----

    /** Melee attack with the attack damage attribute; false when it has none. */
    public boolean func_70652_k(Entity target) {
        // The real EntityLivingBase deals no damage here; it only records the last attacked entity
        // and returns false.
        IAttributeInstance damage = func_110148_a(SharedMonsterAttributes.field_111264_e);
        if (damage == null) return false;
        return target.func_70097_a(DamageSource.func_76358_a(this), (float) damage.func_111126_e());
    }

    public void func_70604_c(EntityLivingBase attacker) {
        revengeTarget = attacker;
        revengeTimer = field_70173_aa;
    }

    /** The entity that last hurt this one (forgotten after 100 ticks or when it dies). */
    public EntityLivingBase func_70643_av() {
        return revengeTarget;
    }

    /** A player right-clicked this entity: goes to func_70085_c. */
    @Override
    public boolean func_130002_c(EntityPlayer player) {
        return func_70085_c(player);
    }

    /** Interaction with a player; nothing for a plain living entity. */
    public boolean func_70085_c(EntityPlayer player) {
        return false;
    }

    // ---- equipment ----

    public ItemStack func_70694_bm() {
        return func_71124_b(0);
    }

    public ItemStack func_71124_b(int slot) {
        return equipment[slot];
    }

    public void setEquipment(int slot, ItemStack stack) {
        equipment[slot] = stack;
    }

    // ---- potions ----

    /** Adds a potion effect; an active one of the same potion stays unless the new one is stronger or, as strong, longer. */
    public void func_70690_d(PotionEffect effect) {
        // Undead get regeneration and poison here; the real class refuses those effects for them.
        PotionEffect old = activePotions.get(effect.getPotionID());
        if (old == null || effect.getAmplifier() > old.getAmplifier()
                || effect.getAmplifier() == old.getAmplifier() && effect.getDuration() > old.getDuration()) {
            activePotions.put(effect.getPotionID(), effect);
        }
    }

    public boolean func_70644_a(Potion potion) {
        return activePotions.containsKey(potion.field_76415_H);
    }

    private void updatePotionEffects() {
        for (PotionEffect effect : new ArrayList<PotionEffect>(activePotions.values())) {
            if (!effect.onUpdate(this) && activePotions.get(effect.getPotionID()) == effect) {
                activePotions.remove(effect.getPotionID());
            }
        }
    }

    // ---- update and movement ----

    /**
     * Update: posts LivingUpdateEvent (canceled: no update), the entity update, hurt and death
     * timers, air, then func_70636_d and the body yaw.
     */
    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        field_70760_ar = field_70761_aq;
        field_70758_at = field_70759_as;
        super.func_70071_h_();
        if (health <= 0.0F && ++field_70725_aQ >= 20) func_70106_y();
        if (hurtTime > 0) hurtTime--;
        if (field_70172_ad > 0) field_70172_ad--;
        if (recentlyHit > 0) recentlyHit--;
        if (revengeTarget != null && (!revengeTarget.func_70089_S() || field_70173_aa - revengeTimer > 100)) revengeTarget = null;
        updateAir();
        func_70636_d();
        updateBodyYaw();
    }

    private void updateAir() {
        if (func_70089_S() && isHeadInWater() && !func_70648_aU() && !func_70644_a(Potion.field_76427_o)) {
            func_70050_g(getAir() - 1);
            if (getAir() <= -20) {
                func_70050_g(0);
                func_70097_a(DamageSource.drown, 2.0F);
            }
        } else {
            func_70050_g(300);
        }
    }

    /** The body turns toward the walking direction, staying within 75 degrees of the facing. */
    private void updateBodyYaw() {
        double dx = field_70165_t - field_70169_q;
        double dz = field_70161_v - field_70166_s;
        float body = field_70761_aq;
        if (dx * dx + dz * dz > 0.0025D) body = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        body = field_70761_aq + MathHelper.func_76142_g(body - field_70761_aq) * 0.3F;
        float off = MathHelper.func_76142_g(field_70177_z - body);
        if (off < -75.0F) body = field_70177_z + 75.0F;
        if (off > 75.0F) body = field_70177_z - 75.0F;
        field_70761_aq = body;
    }

    /** Host: the tracker tells a client copy where its server entity is; the copy moves there in its next living update. */
    public void serverPose(double x, double y, double z, float yaw, float pitch, float headYaw, double mx, double my, double mz) {
        serverPose = new double[] {x, y, z, yaw, pitch, headYaw, mx, my, mz};
    }

    /** Living update: a client copy first takes its server pose; potions tick, jumping, then the movement input goes through func_70612_e. */
    public void func_70636_d() {
        if (serverPose != null) {
            double[] p = serverPose;
            serverPose = null;
            func_70107_b(p[0], p[1], p[2]);
            field_70177_z = (float) p[3];
            field_70125_A = (float) p[4];
            field_70759_as = (float) p[5];
            field_70159_w = p[6];
            field_70181_x = p[7];
            field_70179_y = p[8];
        }
        updatePotionEffects();
        if (health <= 0.0F) {
            field_70702_br = field_70701_bs = 0.0F;
            jumping = false;
        }
        if (jumpTicks > 0) jumpTicks--;
        if (jumping) {
            if (func_70090_H()) {
                field_70181_x += 0.04D;
            } else if (field_70122_E && jumpTicks == 0) {
                jump();
                jumpTicks = 10;
            }
        } else {
            jumpTicks = 0;
        }
        field_70702_br *= 0.98F;
        field_70701_bs *= 0.98F;
        func_70612_e(field_70702_br, field_70701_bs);
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    /** Jumps up (higher with jump boost) and posts LivingJumpEvent. */
    public void jump() {
        PotionEffect boost = activePotions.get(Potion.field_76430_j.field_76415_H);
        field_70181_x = 0.42D + (boost != null ? 0.1D * (boost.getAmplifier() + 1) : 0.0D);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    public void func_70659_e(float speed) {
        aiMoveSpeed = speed;
    }

    /**
     * Moves with the given input. In water: slow push, drag 0.8 and a light sink. On land:
     * gravity 0.08 with drag 0.98; horizontal friction 0.546 on the ground and 0.91 in the air,
     * the ground push sized so the steady speed equals the move speed (less with slowness).
     * Then the limb swing follows the distance walked.
     */
    public void func_70612_e(float strafe, float forward) {
        if (func_70090_H()) {
            func_70060_a(strafe, forward, 0.02F);
            func_70091_d(field_70159_w, field_70181_x, field_70179_y);
            field_70159_w *= 0.8D;
            field_70181_x = field_70181_x * 0.8D - 0.02D;
            field_70179_y *= 0.8D;
        } else {
            // Friction is fixed here; the real class uses the slipperiness of the block below,
            // times 0.91.
            float friction = field_70122_E ? 0.546F : 0.91F;
            float speed = aiMoveSpeed;
            PotionEffect slow = activePotions.get(Potion.field_76421_d.field_76415_H);
            if (slow != null) speed *= Math.max(0.0F, 1.0F - 0.15F * (slow.getAmplifier() + 1));
            func_70060_a(strafe, forward, field_70122_E ? speed * (1.0F - friction) : 0.02F);
            func_70091_d(field_70159_w, field_70181_x, field_70179_y);
            field_70181_x = (field_70181_x - 0.08D) * 0.98D;
            field_70159_w *= friction;
            field_70179_y *= friction;
        }
        field_70722_aY = field_70721_aZ;
        double dx = field_70165_t - field_70169_q;
        double dz = field_70161_v - field_70166_s;
        float amount = Math.min(1.0F, (float) Math.sqrt(dx * dx + dz * dz) * 4.0F);
        field_70721_aZ += (amount - field_70721_aZ) * 0.4F;
        field_70754_ba += field_70721_aZ;
    }

    /** Moves to a place keeping the rotation. */
    public void func_70634_a(double x, double y, double z) {
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
    }

    // ---- NBT ----

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        NBTTagList list = new NBTTagList();
        for (IAttributeInstance instance : attributes.getAllAttributes()) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74778_a("Name", instance.getAttribute().getName());
            entry.func_74780_a("Base", instance.getBaseValue());
            list.func_74742_a(entry);
        }
        tag.func_74782_a("Attributes", list);
        // The real class stores health as the float "HealF" plus a rounded short "Health"; here
        // "Health" is a float.
        tag.func_74776_a("Health", health);
        tag.func_74768_a("HurtTime", hurtTime);
        tag.func_74768_a("DeathTime", field_70725_aQ);
        NBTTagList effects = new NBTTagList();
        for (PotionEffect effect : activePotions.values()) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74768_a("Id", effect.getPotionID());
            entry.func_74768_a("Duration", effect.getDuration());
            entry.func_74768_a("Amplifier", effect.getAmplifier());
            effects.func_74742_a(entry);
        }
        tag.func_74782_a("ActiveEffects", effects);
        NBTTagList worn = new NBTTagList();
        for (int i = 0; i < equipment.length; i++) {
            if (equipment[i] == null) continue;
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74774_a("Slot", (byte) i);
            equipment[i].func_77955_b(entry);
            worn.func_74742_a(entry);
        }
        tag.func_74782_a("Equipment", worn);
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        NBTTagList list = tag.func_150295_c("Attributes", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            IAttributeInstance instance = attributes.getAttributeInstanceByName(entry.func_74779_i("Name"));
            if (instance != null) instance.func_111128_a(entry.func_74769_h("Base"));
        }
        if (tag.func_74764_b("Health")) func_70606_j(tag.func_74760_g("Health"));
        hurtTime = tag.func_74762_e("HurtTime");
        field_70725_aQ = tag.func_74762_e("DeathTime");
        activePotions.clear();
        NBTTagList effects = tag.func_150295_c("ActiveEffects", 10);
        for (int i = 0; i < effects.func_74745_c(); i++) {
            NBTTagCompound entry = effects.func_150305_b(i);
            func_70690_d(new PotionEffect(entry.func_74762_e("Id"), entry.func_74762_e("Duration"), entry.func_74762_e("Amplifier")));
        }
        NBTTagList worn = tag.func_150295_c("Equipment", 10);
        for (int i = 0; i < worn.func_74745_c(); i++) {
            NBTTagCompound entry = worn.func_150305_b(i);
            int slot = entry.func_74771_c("Slot");
            if (slot >= 0 && slot < equipment.length) equipment[slot] = ItemStack.func_77949_a(entry);
        }
    }
}
