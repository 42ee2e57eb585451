// Stand-in for Minecraft 1.7.10's EntityAIWatchClosest (host): only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

// Now and then watches the nearest entity of a class (or the attack target) for 2 to 4 seconds.
public class EntityAIWatchClosest extends EntityAIBase {
    private final EntityLiving entity;
    private final Class<? extends Entity> watched;
    private final float distance;
    private Entity closest;
    private int lookTime;

    public EntityAIWatchClosest(EntityLiving entity, Class<? extends Entity> watched, float distance) {
        this.entity = entity;
        this.watched = watched;
        this.distance = distance;
        this.func_75248_a(2);
    }

    @Override
    public boolean func_75250_a() {
        if (this.entity.func_70681_au().nextFloat() >= 0.02F) {
            return false;
        }
        this.closest = this.entity.func_70638_az();
        if (this.closest == null) {
            double best = (double) (this.distance * this.distance);
            // For players the game searches the full distance in every direction, not a box three
            // blocks high.
            for (Object o : this.entity.field_70170_p.func_72872_a(this.watched, this.entity.field_70121_D.func_72314_b((double) this.distance, 3.0, (double) this.distance))) {
                Entity e = (Entity) o;
                double d = this.entity.func_70068_e(e);
                if (e != this.entity && d <= best) {
                    this.closest = e;
                    best = d;
                }
            }
        }
        return this.closest != null;
    }

    @Override
    public boolean func_75253_b() {
        return this.closest.func_70089_S() && this.entity.func_70068_e(this.closest) <= (double) (this.distance * this.distance) && this.lookTime > 0;
    }

    @Override
    public void func_75249_e() {
        this.lookTime = 40 + this.entity.func_70681_au().nextInt(40);
    }

    @Override
    public void func_75251_c() {
        this.closest = null;
    }

    @Override
    public void func_75246_d() {
        this.entity.func_70671_ap().func_75651_a(this.closest, 10.0F, (float) this.entity.func_70646_bf());
        --this.lookTime;
    }
}
