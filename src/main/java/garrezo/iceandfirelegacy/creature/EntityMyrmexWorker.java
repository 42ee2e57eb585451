package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Myrmex worker entity built on the shared creature implementation. Chooses CreatureKind.MYRMEXWORKER, which supplies its parameters. */
public final class EntityMyrmexWorker extends EntityIafCreature { public EntityMyrmexWorker(World world){super(world, CreatureKind.MYRMEXWORKER);} }
