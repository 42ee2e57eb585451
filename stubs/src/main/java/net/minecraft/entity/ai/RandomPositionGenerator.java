// Stand-in for Minecraft 1.7.10's RandomPositionGenerator (host): only what this mod calls.
package net.minecraft.entity.ai;

import java.util.Random;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.Vec3;

public class RandomPositionGenerator {
    // A random spot within xz blocks across and y up or down that leads away from the point.
    public static Vec3 func_75461_b(EntityCreature creature, int xz, int y, Vec3 away) {
        return find(creature, xz, y, creature.field_70165_t - away.field_72450_a, creature.field_70161_v - away.field_72449_c);
    }

    // Host: a random spot within xz blocks across and y up or down (inside its home, if any).
    public static Vec3 findRandomTarget(EntityCreature creature, int xz, int y) {
        return find(creature, xz, y, 0.0, 0.0);
    }

    private static Vec3 find(EntityCreature creature, int xz, int y, double dirX, double dirZ) {
        Random rand = creature.func_70681_au();
        for (int i = 0; i < 10; ++i) {
            int dx = rand.nextInt(2 * xz + 1) - xz;
            int dy = rand.nextInt(2 * y + 1) - y;
            int dz = rand.nextInt(2 * xz + 1) - xz;
            if (dx == 0 && dz == 0 || dx * dirX + dz * dirZ < 0.0) {
                continue;
            }
            int x = (int) Math.floor(creature.field_70165_t) + dx;
            int ty = (int) Math.floor(creature.field_70163_u) + dy;
            int z = (int) Math.floor(creature.field_70161_v) + dz;
            if (creature.func_110176_b(x, ty, z)) {
                // Takes the first passing spot; Minecraft tries all ten and keeps the best path
                // weight.
                return Vec3.func_72443_a((double) x, (double) ty, (double) z);
            }
        }
        return null;
    }
}
