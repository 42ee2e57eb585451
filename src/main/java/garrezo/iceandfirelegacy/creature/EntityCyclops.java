package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** WHAT: Cyclops entity built on the shared creature implementation. HOW: Chooses CreatureKind.CYCLOPS, which supplies its parameters. */
public final class EntityCyclops extends EntityIafCreature { public EntityCyclops(World world){super(world, CreatureKind.CYCLOPS);} }
