// Stand-in for Minecraft 1.7.10's DamageSource (host): only what this mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

/** What hurt an entity: a type name, the entities behind it and how it is treated. */
public class DamageSource {
    /** Falling out of the bottom of the world; nothing blocks it. */
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h();
    /** The wither effect. */
    public static final DamageSource field_82727_n = new DamageSource("wither").func_76348_h();

    // Host-internal sources for the base entity behaviour (fire, lava, falling, drowning, poison).
    public static final DamageSource inFire = new DamageSource("inFire").setFireDamage();
    public static final DamageSource onFire = new DamageSource("onFire").func_76348_h().setFireDamage();
    public static final DamageSource lava = new DamageSource("lava").setFireDamage();
    public static final DamageSource fall = new DamageSource("fall").func_76348_h();
    public static final DamageSource drown = new DamageSource("drown").func_76348_h();
    /**
     * Unlike the game's source of this name, this one is not marked as magic damage.
     */
    public static final DamageSource magic = new DamageSource("magic").func_76348_h();

    public final String damageType;
    private boolean bypassesArmor;
    private boolean projectile;
    private boolean fireDamage;

    public DamageSource(String damageType) {
        this.damageType = damageType;
    }

    /** Melee damage from a mob. */
    public static DamageSource func_76358_a(EntityLivingBase mob) {
        return new EntityDamageSource("mob", mob, mob);
    }

    /** Melee damage from a player. */
    public static DamageSource func_76365_a(EntityPlayer player) {
        return new EntityDamageSource("player", player, player);
    }

    /** Magic sent by one entity (the direct source) on behalf of another; armour does not block it. */
    public static DamageSource func_76354_b(Entity direct, Entity indirect) {
        // The game also marks indirect magic as magic damage; this stub sets only the armour
        // bypass.
        return new EntityDamageSource("indirectMagic", direct, indirect).func_76348_h();
    }

    /** The entity credited with the damage (the shooter for a projectile), or null. */
    public Entity func_76346_g() {
        return null;
    }

    /** The entity that touched the victim (the arrow for a projectile), or null. */
    public Entity func_76364_f() {
        return null;
    }

    /** Makes armour not reduce this damage; returns this source. */
    public DamageSource func_76348_h() {
        bypassesArmor = true;
        return this;
    }

    public boolean func_76352_a() {
        return projectile;
    }

    public boolean func_76347_k() {
        return fireDamage;
    }

    public boolean bypassesArmor() {
        return bypassesArmor;
    }

    public DamageSource setProjectile() {
        projectile = true;
        return this;
    }

    public DamageSource setFireDamage() {
        fireDamage = true;
        return this;
    }

}
