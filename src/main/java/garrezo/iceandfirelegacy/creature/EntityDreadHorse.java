package garrezo.iceandfirelegacy.creature;

import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** A vanilla horse of type 4 that ignores player interaction. */
public final class EntityDreadHorse extends EntityHorse {
   /** Constructs the Dread horse. It delegates to the superclass constructor and sets the horse type to 4. */
   public EntityDreadHorse(World world) { super(world); func_110214_p(4); }
   /** Player interaction handler. How: Always answers false, so interacting does nothing. */
   @Override public boolean func_70085_c(EntityPlayer player) { return false; }
}
