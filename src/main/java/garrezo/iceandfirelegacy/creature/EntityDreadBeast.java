package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Dread beast entity built on the shared creature implementation. Chooses CreatureKind.DREADBEAST, which supplies its parameters. */
public final class EntityDreadBeast extends EntityIafCreature { public EntityDreadBeast(World world){super(world, CreatureKind.DREADBEAST);} }
