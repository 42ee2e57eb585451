package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Hippogryph entity built on the shared creature implementation. Chooses CreatureKind.HIPPOGRYPH, which supplies its parameters. */
public final class EntityHippogryph extends EntityIafCreature { public EntityHippogryph(World world){super(world, CreatureKind.HIPPOGRYPH);} }
