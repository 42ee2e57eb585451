package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** WHAT: Siren entity built on the shared creature implementation. HOW: Chooses CreatureKind.SIREN, which supplies its parameters. */
public final class EntitySiren extends EntityIafCreature { public EntitySiren(World world){super(world, CreatureKind.SIREN);} }
