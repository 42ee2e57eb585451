package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** WHAT: Myrmex royal entity built on the shared creature implementation. HOW: Chooses CreatureKind.MYRMEXROYAL, which supplies its parameters. */
public final class EntityMyrmexRoyal extends EntityIafCreature { public EntityMyrmexRoyal(World world){super(world, CreatureKind.MYRMEXROYAL);} }
