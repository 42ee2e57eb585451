/*
 * Lightning variant that reports lightning rather than ice, ignores func_70077_a bolts and
 * replaces the drop table.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.world.World;

public class EntityLightningDragon extends EntityLegacyDragon
{
    public EntityLightningDragon(World world) { super(world); }
    @Override public boolean isIceDragon() { return false; }
    @Override public boolean isLightningDragon() { return true; }
    @Override public void func_70077_a(EntityLightningBolt bolt) { }

    @Override
    protected void func_70628_a(boolean recentlyHit, int looting)
    {
        // The egg array index is 8 + variant, only for LairFemale dragons at stage 4 or higher.
        if (getEntityData().func_74767_n("LairFemale") && getDragonStage() >= 4) func_145779_a(IceAndFireLegacy.eggs[8 + getVariant()], 1);
        func_145779_a(IceAndFireLegacy.dragonbone, 2 + field_70146_Z.nextInt(3));
        func_145779_a(IceAndFireLegacy.lightningScales[getVariant()], 2 + field_70146_Z.nextInt(3));
        // From stage 3, adds 1–3 blood and one heart.
        if (getDragonStage() >= 3) { func_145779_a(IceAndFireLegacy.lightningBlood, 1 + field_70146_Z.nextInt(3)); func_145779_a(IceAndFireLegacy.lightningHeart, 1); }
    }
}
