package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** WHAT: Dread knight entity built on the shared creature implementation. HOW: Chooses CreatureKind.DREADKNIGHT, which supplies its parameters. */
public final class EntityDreadKnight extends EntityIafCreature { public EntityDreadKnight(World world){super(world, CreatureKind.DREADKNIGHT);} }
