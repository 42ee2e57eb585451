package garrezo.iceandfirelegacy.creature;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.world.World;

/** A vanilla villager fixed to profession 0. */
public final class EntitySnowVillager extends EntityVillager {
   /** Constructs the snow villager. It delegates to the superclass constructor and sets the profession to 0. */
   public EntitySnowVillager(World world) { super(world); func_70938_b(0); }
}
