// Stand-in for Minecraft 1.7.10's Potion (host): only what this mod calls.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

/** A kind of status effect, known by its id. */
public class Potion {
    /** Every potion by id. */
    public static final Potion[] potionTypes = new Potion[32];

    public static final Potion field_76421_d = new Potion(2, "slowness");
    public static final Potion field_76420_g = new Potion(5, "strength");
    public static final Potion field_76430_j = new Potion(8, "jump");
    public static final Potion field_76428_l = new Potion(10, "regeneration");
    public static final Potion field_76429_m = new Potion(11, "resistance");
    public static final Potion field_76427_o = new Potion(13, "waterBreathing");
    public static final Potion field_76440_q = new Potion(15, "blindness");
    public static final Potion field_76439_r = new Potion(16, "nightVision");
    public static final Potion field_76437_t = new Potion(18, "weakness");
    public static final Potion field_76436_u = new Potion(19, "poison");
    public static final Potion field_82731_v = new Potion(20, "wither");

    /** The id. */
    public final int field_76415_H;
    public final String name;

    protected Potion(int id, String name) {
        if (potionTypes[id] != null) throw new IllegalArgumentException("Duplicate potion id " + id);
        this.field_76415_H = id;
        this.name = name;
        potionTypes[id] = this;
    }

    /**
     * Poison, wither and regeneration act every few ticks, twice as often per amplifier level:
     * poison every 25 ticks, wither every 40, regeneration every 50 at amplifier 0.
     */
    public boolean isReady(int duration, int amplifier) {
        int interval = this == field_76436_u ? 25 : this == field_82731_v ? 40 : this == field_76428_l ? 50 : 0;
        if (interval == 0) return false;
        interval >>= amplifier;
        return interval <= 0 || duration % interval == 0;
    }

    /** Poison hurts down to 1 health, wither hurts, regeneration heals, one point each time. */
    public void performEffect(EntityLivingBase entity, int amplifier) {
        if (this == field_76436_u) {
            if (entity.func_110143_aJ() > 1.0F) entity.func_70097_a(DamageSource.magic, 1.0F);
        } else if (this == field_82731_v) {
            entity.func_70097_a(DamageSource.field_82727_n, 1.0F);
        } else if (this == field_76428_l) {
            if (entity.func_110143_aJ() < entity.func_110138_aP()) entity.func_70691_i(1.0F);
        }
    }
}
