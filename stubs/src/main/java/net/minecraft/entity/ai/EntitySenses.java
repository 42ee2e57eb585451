// Stand-in for Minecraft 1.7.10's EntitySenses (host): only what this mod calls.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.Vec3;

public class EntitySenses {
    private final EntityLiving entity;
    private final List<Entity> seen = new ArrayList<Entity>();
    private final List<Entity> unseen = new ArrayList<Entity>();

    public EntitySenses(EntityLiving entity) {
        this.entity = entity;
    }

    // Sight is a block ray trace from eye to eye, cached until the next tick.
    public boolean func_75522_a(Entity other) {
        if (this.seen.contains(other)) {
            return true;
        }
        if (this.unseen.contains(other)) {
            return false;
        }
        Vec3 from = Vec3.func_72443_a(this.entity.field_70165_t, this.entity.field_70163_u + (double) this.entity.func_70047_e(), this.entity.field_70161_v);
        Vec3 to = Vec3.func_72443_a(other.field_70165_t, other.field_70163_u + (double) other.func_70047_e(), other.field_70161_v);
        boolean visible = this.entity.field_70170_p.func_72933_a(from, to) == null;
        (visible ? this.seen : this.unseen).add(other);
        return visible;
    }

    // Host: forget the cache, once per tick.
    public void clear() {
        this.seen.clear();
        this.unseen.clear();
    }
}
