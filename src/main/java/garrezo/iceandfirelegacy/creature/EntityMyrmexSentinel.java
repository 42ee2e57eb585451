package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Myrmex sentinel entity built on the shared creature implementation. Chooses CreatureKind.MYRMEXSENTINEL, which supplies its parameters. */
public final class EntityMyrmexSentinel extends EntityIafCreature { public EntityMyrmexSentinel(World world){super(world, CreatureKind.MYRMEXSENTINEL);} }
