package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Sea serpent entity built on the shared creature implementation. Chooses CreatureKind.SEASERPENT, which supplies its parameters. */
public final class EntitySeaSerpent extends EntityIafCreature { public EntitySeaSerpent(World world){super(world, CreatureKind.SEASERPENT);} }
