// Stand-in for Minecraft 1.7.10's PotionEffect (host): only what this mod calls.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;

/** A potion on an entity: its id, the ticks left and the amplifier (0 is level I). */
public class PotionEffect {
    private final int potionId;
    private int duration;
    private final int amplifier;

    public PotionEffect(int potionId, int duration, int amplifier) {
        this.potionId = potionId;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public int getPotionID() {
        return potionId;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** Applies the effect when due and counts one tick down; false once it has run out. */
    public boolean onUpdate(EntityLivingBase entity) {
        if (duration > 0) {
            Potion potion = Potion.potionTypes[potionId];
            if (potion != null && potion.isReady(duration, amplifier)) potion.performEffect(entity, amplifier);
            duration--;
        }
        return duration > 0;
    }
}
