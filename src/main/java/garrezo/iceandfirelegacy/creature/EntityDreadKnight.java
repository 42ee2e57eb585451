package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Dread knight entity built on the shared creature implementation. Chooses CreatureKind.DREADKNIGHT, which supplies its parameters. */
public final class EntityDreadKnight extends EntityIafCreature { public EntityDreadKnight(World world){super(world, CreatureKind.DREADKNIGHT);} }
