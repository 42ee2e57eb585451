// Stand-in for Minecraft 1.7.10's EntityDamageSource (host): only what this mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;

/** Damage caused by entities: the one that touched the victim and the one credited with it. */
public class EntityDamageSource extends DamageSource {
    private final Entity direct;
    private final Entity indirect;

    public EntityDamageSource(String damageType, Entity direct, Entity indirect) {
        super(damageType);
        this.direct = direct;
        this.indirect = indirect;
    }

    @Override
    public Entity func_76346_g() {
        return indirect;
    }

    @Override
    public Entity func_76364_f() {
        // The game's class returns one entity for both.
        return direct;
    }
}
