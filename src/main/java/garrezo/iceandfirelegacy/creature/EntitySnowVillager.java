package garrezo.iceandfirelegacy.creature;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.world.World;

/** WHAT: A vanilla villager fixed to profession 0. */
public final class EntitySnowVillager extends EntityVillager {
   /** WHAT: Constructs the snow villager. HOW: It delegates to the superclass constructor and sets the profession to 0. */
   public EntitySnowVillager(World world) { super(world); func_70938_b(0); }
}
