package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Hydra entity built on the shared creature implementation. Chooses CreatureKind.HYDRA, which supplies its parameters. */
public final class EntityHydra extends EntityIafCreature { public EntityHydra(World world){super(world, CreatureKind.HYDRA);} }
