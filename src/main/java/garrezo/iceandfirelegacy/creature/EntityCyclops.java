package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Cyclops entity built on the shared creature implementation. Chooses CreatureKind.CYCLOPS, which supplies its parameters. */
public final class EntityCyclops extends EntityIafCreature { public EntityCyclops(World world){super(world, CreatureKind.CYCLOPS);} }
