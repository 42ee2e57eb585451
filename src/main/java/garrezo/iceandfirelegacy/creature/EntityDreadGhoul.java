package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Dread ghoul entity built on the shared creature implementation. Chooses CreatureKind.DREADGHOUL, which supplies its parameters. */
public final class EntityDreadGhoul extends EntityIafCreature { public EntityDreadGhoul(World world){super(world, CreatureKind.DREADGHOUL);} }
