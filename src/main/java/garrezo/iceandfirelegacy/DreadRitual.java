/*
 * Raises undead helpers for a ritual caster. Each call first counts living creatures whose
 * RitualOwner tag matches the token, then tries to place a thrall at two mirrored graves beside a
 * centre point. Spawning stops once four tagged creatures are alive. Thralls are tagged with the
 * token and an expiry time, and they are aimed at the target.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.Vec3;

import garrezo.iceandfirelegacy.creature.EntityDreadThrall;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;

public final class DreadRitual {
    /**
     * side is -1 or 1; BossPatterns.ray is asked for a point at yaw plus 90 degrees with distance
     * 6 times side, so the two graves sit on opposite sides.
     */
    public static Vec3 grave(Vec3 center, float yaw, int side) {
        return BossPatterns.ray(center, yaw + 90F, 6 * side);
    }

    public static void raise(EntityLivingBase queen, EntityLivingBase target, Vec3 center, float yaw, String token) {
        int live = 0;
        // Scans every loaded entity, so only live EntityIafCreature instances carrying this exact
        // token count toward the cap.
        for (Object value : queen.field_70170_p.field_72996_f) {
            if (value instanceof EntityIafCreature && ((Entity) value).func_70089_S()
                    && token.equals(((Entity) value).getEntityData().func_74779_i("RitualOwner"))) {
                live++;
            }
        }
        for (int side : new int[] { -1, 1 }) {
            // With 3 live, the first side can spawn a fourth and the second side then returns;
            // with 4 or more, nothing spawns.
            if (live >= 4) return;
            Vec3 spot = grave(center, yaw, side);
            EntityDreadThrall thrall = new EntityDreadThrall(queen.field_70170_p);
            thrall.func_70107_b(spot.field_72450_a, spot.field_72448_b, spot.field_72449_c);
            // A grave is skipped when nearby chunks are not loaded, blocks collide with the
            // thrall, there is no solid ground within 0.3 below, another entity is in the way, or
            // the box touches liquid.
            if (!queen.field_70170_p.func_72904_c(
                    (int) spot.field_72450_a - 2, (int) spot.field_72448_b - 1, (int) spot.field_72449_c - 2,
                    (int) spot.field_72450_a + 2, (int) spot.field_72448_b + 3, (int) spot.field_72449_c + 2)
                    || !queen.field_70170_p.func_72945_a(thrall, thrall.field_70121_D).isEmpty()
                    || queen.field_70170_p.func_72945_a(thrall, thrall.field_70121_D.func_72329_c()
                    .func_72317_d(0, -.3D, 0)).isEmpty() || !queen.field_70170_p.func_72855_b(thrall.field_70121_D)
                    || queen.field_70170_p.func_72953_d(thrall.field_70121_D)) {
                continue;
            }
            thrall.getEntityData().func_74778_a("RitualOwner", token);
            thrall.getEntityData().func_74778_a("DreadQueenOwner", token);
            thrall.getEntityData().func_74757_a("RaisedThrall", true);
            // Raised thralls carry an expiry time 600 ticks ahead.
            thrall.getEntityData().func_74772_a("ThrallExpires", queen.field_70170_p.func_82737_E() + 600L);
            thrall.func_70624_b(target);
            // Only a spawn the world accepts raises the count.
            if (queen.field_70170_p.func_72838_d(thrall)) live++;
        }
    }
}
