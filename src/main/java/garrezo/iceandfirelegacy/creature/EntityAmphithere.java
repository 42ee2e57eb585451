package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Amphithere entity built on the shared creature implementation. Chooses CreatureKind.AMPHITHERE, which supplies its parameters. */
public final class EntityAmphithere extends EntityIafCreature { public EntityAmphithere(World world){super(world, CreatureKind.AMPHITHERE);} }
