package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** WHAT: Hydra entity built on the shared creature implementation. HOW: Chooses CreatureKind.HYDRA, which supplies its parameters. */
public final class EntityHydra extends EntityIafCreature { public EntityHydra(World world){super(world, CreatureKind.HYDRA);} }
