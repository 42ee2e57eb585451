/*
 * Resolves gaze, song and ranged attacks by creature kind. attack acts only server-side on a
 * living, visible target within 32 blocks. It returns 0 when it does nothing and a kind-specific
 * positive number otherwise. Blindness or a blindfold blocks gaze, and earplugs block song.
 */
package garrezo.iceandfirelegacy.creature.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;

import garrezo.iceandfirelegacy.creature.CreatureKind;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;
import garrezo.iceandfirelegacy.survival.SurvivalContent;

public final class CreatureAbilities
{
    public static boolean gazeProtected(EntityLivingBase entity)
    {
        return entity.func_70644_a(Potion.field_76440_q) || SurvivalContent.wears(entity, "blindfold");
    }

    public static boolean canGaze(EntityIafCreature creature, EntityLivingBase target)
    {
        // Gaze needs neither side protected, a distance of at most 16 blocks, line of sight from
        // the creature, and the SourceGoals.looking test of the target toward the creature at 0.6.
        return !gazeProtected(creature) && !gazeProtected(target) && creature.func_70068_e(target) <= 256 && creature.func_70635_at().func_75522_a(target) && SourceGoals.looking(target, creature, 0.6);
    }

    public static boolean songProtected(EntityLivingBase entity)
    {
        return SurvivalContent.wears(entity, "earplugs");
    }

    public static int attack(EntityIafCreature creature, EntityLivingBase target)
    {
        if (creature.field_70170_p.field_72995_K || target == null || !target.func_70089_S() || !creature.func_70635_at().func_75522_a(target) || creature.func_70068_e(target) > 1024)
        {
            return 0;
        }
        if (creature.kind == CreatureKind.SIREN)
        {
            // A protected target, or one closer than 3 blocks, is not pulled, yet 10 is still
            // returned.
            if (songProtected(target) || creature.func_70068_e(target) < 9)
            {
                return 10;
            }
            double x = creature.field_70165_t - target.field_70165_t;
            double z = creature.field_70161_v - target.field_70161_v;
            // The pull adds 0.12 horizontal velocity toward the siren. The length floor of 1
            // avoids dividing by zero when both stand at the same x and z.
            double length = Math.max(1, Math.sqrt(x * x + z * z));
            target.func_70024_g(x / length * 0.12D, 0, z / length * 0.12D);
            return 10;
        }
        if (creature.kind == CreatureKind.COCKATRICE || creature.kind == CreatureKind.GORGON)
        {
            if (!canGaze(creature, target))
            {
                return 0;
            }
            if (creature.kind == CreatureKind.COCKATRICE)
            {
                target.func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H, 60, 1));
                target.func_70690_d(new PotionEffect(Potion.field_76437_t.field_76415_H, 60, 0));
                target.func_70690_d(new PotionEffect(Potion.field_82731_v.field_76415_H, 60, 0));
                return 20;
            }
            // Players with damage disabled, as in creative mode, are spared and 0 is returned.
            if (target instanceof EntityPlayer && ((EntityPlayer) target).field_71075_bZ.field_75102_a)
            {
                return 0;
            }
            // Deals armor-bypassing mob damage of 1000, or twice the target's maximum health if
            // that is larger.
            target.func_70097_a(DamageSource.func_76358_a(creature).func_76348_h(), Math.max(1000, target.func_110138_aP() * 2));
            return 40;
        }
        if (creature.kind == CreatureKind.STYMPHALIANBIRD || creature.kind == CreatureKind.DREADLICH)
        {
            // Bolts fire only within 20 blocks; lich bolts deal 4, bird bolts 2, and none can be
            // picked up.
            if (creature.func_70068_e(target) > 400)
            {
                return 0;
            }
            EntityArrow bolt = new EntityArrow(creature.field_70170_p, creature, target, 1.4F, 4);
            bolt.func_70239_b(creature.kind == CreatureKind.DREADLICH ? 4 : 2);
            bolt.field_70251_a = 0;
            creature.field_70170_p.func_72838_d(bolt);
            return creature.kind == CreatureKind.DREADLICH ? 80 : 40;
        }
        return 0;
    }
}
