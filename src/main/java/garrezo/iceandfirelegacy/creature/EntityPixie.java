package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** WHAT: Pixie entity built on the shared creature implementation. HOW: Chooses CreatureKind.PIXIE, which supplies its parameters. */
public final class EntityPixie extends EntityIafCreature { public EntityPixie(World world){super(world, CreatureKind.PIXIE);} }
