package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Hippocampus entity built on the shared creature implementation. Chooses CreatureKind.HIPPOCAMPUS, which supplies its parameters. */
public final class EntityHippocampus extends EntityIafCreature { public EntityHippocampus(World world){super(world, CreatureKind.HIPPOCAMPUS);} }
