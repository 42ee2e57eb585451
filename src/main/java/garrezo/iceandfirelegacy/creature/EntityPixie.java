package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Pixie entity built on the shared creature implementation. Chooses CreatureKind.PIXIE, which supplies its parameters. */
public final class EntityPixie extends EntityIafCreature { public EntityPixie(World world){super(world, CreatureKind.PIXIE);} }
