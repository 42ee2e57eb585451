package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Gorgon entity built on the shared creature implementation. Chooses CreatureKind.GORGON, which supplies its parameters. */
public final class EntityGorgon extends EntityIafCreature { public EntityGorgon(World world){super(world, CreatureKind.GORGON);} }
