package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Myrmex royal entity built on the shared creature implementation. Chooses CreatureKind.MYRMEXROYAL, which supplies its parameters. */
public final class EntityMyrmexRoyal extends EntityIafCreature { public EntityMyrmexRoyal(World world){super(world, CreatureKind.MYRMEXROYAL);} }
