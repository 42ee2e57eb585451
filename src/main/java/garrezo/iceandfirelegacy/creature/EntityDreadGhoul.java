package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** WHAT: Dread ghoul entity built on the shared creature implementation. HOW: Chooses CreatureKind.DREADGHOUL, which supplies its parameters. */
public final class EntityDreadGhoul extends EntityIafCreature { public EntityDreadGhoul(World world){super(world, CreatureKind.DREADGHOUL);} }
