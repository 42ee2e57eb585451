package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** WHAT: Hippocampus entity built on the shared creature implementation. HOW: Chooses CreatureKind.HIPPOCAMPUS, which supplies its parameters. */
public final class EntityHippocampus extends EntityIafCreature { public EntityHippocampus(World world){super(world, CreatureKind.HIPPOCAMPUS);} }
