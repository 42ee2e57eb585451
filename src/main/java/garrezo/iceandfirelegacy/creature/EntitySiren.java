package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Siren entity built on the shared creature implementation. Chooses CreatureKind.SIREN, which supplies its parameters. */
public final class EntitySiren extends EntityIafCreature { public EntitySiren(World world){super(world, CreatureKind.SIREN);} }
